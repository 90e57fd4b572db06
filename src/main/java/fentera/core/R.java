package fentera.core;

public final class R {
    public static final class anim {
        public static final int scalealpha = 0x7f040001;
        public static final int scalealphatip = 0x7f040002;
    }
}
