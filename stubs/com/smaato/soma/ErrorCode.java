// Stand-in for the Smaato SDK (com.smaato.soma), which can't be had here: why a load failed.
package com.smaato.soma;

public enum ErrorCode {
}
