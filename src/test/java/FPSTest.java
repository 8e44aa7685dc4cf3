/*
 * Checks that the counter shows zero for calls in its first second and, after a one-second sleep,
 * a count between 1 and 10.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FPSTest {
	@Test
	public void countRefreshesOnlyOnceASecondHasPassed() throws Exception {
		FPS fps = new FPS();
		for (int i = 0; i < 10; i++)
			assertEquals("FPS: 0", fps.getFPS());
		Thread.sleep(1000);
		String shown = fps.getFPS();
		int count = Integer.parseInt(shown.substring("FPS: ".length()));
		assertTrue(shown, count >= 1 && count <= 10);
	}
}
