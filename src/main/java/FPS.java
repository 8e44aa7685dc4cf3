/**
 * Counts getFPS calls and, each time 1000 ms or more have passed, recomputes frames per second
 * from them.
 */
public class FPS {
	  private long fps, time, prevtime, delta, framecount;

	  public String getFPS() {
	    time = System.currentTimeMillis();
	    delta = time - prevtime;
	    framecount++;
	    if (delta >= 1000) {
	      fps = (framecount * 1000) / delta;
	      prevtime = time;
	      framecount = 0;
	    }
	    return "FPS: " + fps;
	  }
	}
