/*
 * Plays short sound effects through a SoundPool under integer keys chosen by the caller, and also
 * plays a single file through MediaPlayer. initSounds must run first, because it creates the pool
 * and the maps that every other method reads. loadSfx maps a key to the pool's sample ID. The
 * load-complete callback maps that sample ID back to the key, marks the key loaded and replays any
 * request that play deferred. Stop, pause and resume act on the stream ID each key played most
 * recently.
 */
package asound.lib;

import obrilix.log.Log;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MinSound{
	 private SoundPool soundPool;
     /**
      * Maps each caller key to the sample ID returned by SoundPool.load; loadSfx fills it.
      */
     private HashMap<Integer, Integer> soundPoolMap;
     /**
      * Maps each caller key to the stream ID of its most recent play; playing the same key again
      * replaces the entry, so stop, pause and resume reach only the newest stream.
      */
     private HashMap<Integer, Integer> streamPoolMap;
     private HashMap<Integer, Boolean> loadPoolMap;
	   /**
	    * Loop count passed through to SoundPool.play, where -1 repeats until stopped and 0 plays
	    * once.
	    */
	   public static final int SN_LOOP = -1;
        Context context;
	 public MinSound(Context context)
	 {
		this.context=context; 
		
	 }
	  
	 //store not playing request, when audio resource have not load completed
	 private HashMap<Integer, Integer> notPlayMap=new HashMap<Integer,Integer>();
	 
	 //used by onLoadComplete
	 int getKeyByValue(int value){		 
		 // Scans soundPoolMap for the key whose sample ID equals value and returns 0 when none
		 // matches, so a key of 0 cannot be told apart from a miss.
		 Set<Map.Entry<Integer, Integer>> set =soundPoolMap.entrySet();		
		 for(Iterator<Map.Entry<Integer, Integer>> iter = set.iterator(); iter.hasNext();){
			
			Map.Entry<Integer, Integer> entry =iter.next();
                  if(entry.getValue()==null)
                     continue;
			 if(entry.getValue()==value){
				 return entry.getKey();
			 }
			 
		 }
		return 0;
	 }
	 
	 public void initSounds() {
		 
          loadPoolMap=new HashMap<Integer,Boolean>();	 
		  soundPool = new SoundPool(16,  AudioManager.STREAM_MUSIC, 0);
		  soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener(){
            
			  @Override
			  public void onLoadComplete(
					  SoundPool sound_pool, int sampleId, int status) {
               // SoundPool reports only the sample ID, so each step below translates it back to
               // the caller key.
               Log.v("onLoadComplete",sampleId+"");
               //must get pair from load map
               loadPoolMap.put(getKeyByValue(sampleId), true);
				//check not play list
				Integer loop=notPlayMap.get(getKeyByValue(sampleId));
				// Only a key that play parked while its sample was still loading is replayed,
				// using the loop count of its latest parked request.
				if(loop !=null)
					play(getKeyByValue(sampleId),loop);
				}
        	   
           });
           
          
         
          // Key is the caller's sound ID, value the SoundPool sample ID
         soundPoolMap = new HashMap<Integer, Integer>();
         // 记录当前正在播放的音
         streamPoolMap = new HashMap<Integer, Integer>();
         
         
	 }
	 
	 public void loadSfx(int resId, int key) {

		 // The returned sample ID can be played only after onLoadComplete fires for it, which is
		 // why play defers until the key is marked loaded.
		 int soundId = soundPool.load(context, resId, 1);
		 Log.v("loadSfx",soundId+"");
	      soundPoolMap.put(key, soundId);
	 }

    public void play(int sound)
    {
    	play(sound, 0);
    }
    

    public void playFromFile(String s_Audio) throws IllegalArgumentException, IllegalStateException, IOException
    {
   	 // The player releases itself when playback completes; if setup throws, it is released here
   	 // and the same exception is rethrown, so the player is released on both paths.
   	 MediaPlayer player=  new MediaPlayer();
   	 try {
   	 player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		        // 设置要播放的文件
   	 player.setDataSource(s_Audio);
   	 // 准备播放
   	 player.prepare();
   	 player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
   		 public void onCompletion(MediaPlayer mp) {
   			 mp.release();
   		 }
   	 });
   	 // 开始播放
   	 player.start();
   	 } catch (IOException | RuntimeException e) {
   		 player.release();
   		 throw e;
   	 }
   }
	 //play
	 public void play(int sound,int loop){
		 // A key not yet marked loaded is parked in notPlayMap, and a later call for the same key
		 // overwrites the earlier loop count.
		 if(!loadPoolMap.containsKey(sound))
		 {
			 notPlayMap.put(sound,loop);
		 }else{
		        AudioManager mgr = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
		        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		        // Volume follows the music stream, so current 7 of max 15 gives about 0.47 on both
		        // channels.
		        float volume = streamVolumeCurrent / streamVolumeMax;		        
			    int streamId = soundPool.play(soundPoolMap.get(sound), volume, volume, 1, loop, 1f);        
		        streamPoolMap.put(sound,streamId);			    
		  }
	 }
	 //stop
	 public void stop(int sound)
	 {
		 Integer id=streamPoolMap.get(sound);
		 if(id!=null){
			 soundPool.stop(id);
		 }		 
	 }
	 
	 public boolean isPlaying(int sound)
	 {

		 return true;		 
	 }
	 
	 //pause 
	 public void pause(int sound)
	 {
		 Integer id=streamPoolMap.get(sound);
		 if(id!=null){
			 soundPool.pause(id);
		 }
	 }
	 
	 public void resume(int sound)
	 {
		 Integer id=streamPoolMap.get(sound);
		 if(id!=null){
			 soundPool.resume(id);
		 }
	 }
	 
	 //stop all
	 public void stopAll()
	 {
	     // Walks every key's latest stream ID; entries are never removed, so streams stopped
	     // earlier are passed to stop again.
	     Set<Map.Entry<Integer, Integer>> set =streamPoolMap.entrySet();
		 for(Iterator<Map.Entry<Integer, Integer>> iter = set.iterator(); iter.hasNext();){			
			 Map.Entry<Integer, Integer> entry =iter.next();
			  if(entry.getValue()!=null){
				  Log.v("stopAll", entry.getValue()+"");
				 soundPool.stop(entry.getValue());
			  }
		 }
		 
	 }
	 
	 
	 //pause all
	 public void pauseAll()
	 {
		 
		 Set<Map.Entry<Integer, Integer>> set =streamPoolMap.entrySet();
		 for(Iterator<Map.Entry<Integer, Integer>> iter = set.iterator(); iter.hasNext();){			
			 Map.Entry<Integer, Integer> entry =iter.next();
			  if(entry.getValue()!=null)
				 soundPool.pause(entry.getValue());				 
		 }
	 }
	 
	 public void resumeAll()
	 {
		 Set<Map.Entry<Integer, Integer>> set =streamPoolMap.entrySet();
		 for(Iterator<Map.Entry<Integer, Integer>> iter = set.iterator(); iter.hasNext();){			
			 Map.Entry<Integer, Integer> entry =iter.next();
			  if(entry.getValue()!=null)
				 soundPool.resume(entry.getValue());				 
		 }
	 }
	
	
}
