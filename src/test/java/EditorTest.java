/*
 * Drives a freshly opened editor through the headless host and reads its cursor and map array
 * directly. The first test covers moving the cursor by held keys and by drags, and keeping it
 * within 0..15. The second covers choosing a tile by keys or taps, placing it with FIRE, 5 or SET,
 * and clearing it with 9 or DEL, all on cell [0][0].
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class EditorTest {
	@Test
	public void cursorMovesByKeysAndDragsAndStopsAtTheMapEdge() throws Exception {
		Editor e = Host.editorOf(Host.editor());
		Host.hold(Canvas.KEY_NUM6, () -> e.xCur == 15);
		Host.hold(Host.gameKey(Canvas.DOWN), () -> e.yCur == 15);
		assertEquals(15, e.xCur);
		assertEquals(15, e.yCur);
		// A 40px drag to the right moves the cursor one cell left, so 15 becomes 14 on each axis.
		Host.drag(40, 0);
		Host.drag(0, 40);
		assertEquals(14, e.xCur);
		assertEquals(14, e.yCur);
		Host.hold(Host.gameKey(Canvas.LEFT), () -> e.xCur == 0);
		Host.hold(Canvas.KEY_NUM2, () -> e.yCur == 0);
		assertEquals(0, e.xCur);
		assertEquals(0, e.yCur);
	}

	@Test
	public void tilesAreChosenSetAndDeletedByKeysAndTaps() throws Exception {
		Editor e = Host.editorOf(Host.editor());
		int w = GlobalEditor.ScreenWidth, h = GlobalEditor.ScreenHeight;
		for (int i = 0; i < 5; i++)
			Host.key(Canvas.KEY_NUM3);
		Host.key(Host.gameKey(Canvas.FIRE));
		assertEquals("3 stops at the last tile", 4, e.getArrayOfMap()[0][0]);
		for (int i = 0; i < 5; i++)
			Host.key(Canvas.KEY_NUM1);
		Host.key(Canvas.KEY_NUM3);
		Host.key(Canvas.KEY_NUM5);
		assertEquals("1 stops at the first tile", 2, e.getArrayOfMap()[0][0]);
		Host.key(Canvas.KEY_NUM9);
		assertEquals(0, e.getArrayOfMap()[0][0]);
		Host.tap(120, h - 16);
		Host.tap(w - 4, h - 16);
		assertEquals("tap right of the tile list, then SET", 3, e.getArrayOfMap()[0][0]);
		Host.tap(40, h - 16);
		Host.tap(40, h - 16);
		Host.tap(w - 4, h - 16);
		assertEquals("tap left of the tile list, then SET", 1, e.getArrayOfMap()[0][0]);
		Host.tap(w - 4, h - 64);
		assertEquals("DEL", 0, e.getArrayOfMap()[0][0]);
	}
}
