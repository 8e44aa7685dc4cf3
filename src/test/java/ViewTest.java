/*
 * Opens the full-map view after moving the cursor by drags, and checks the view's position. The
 * view starts with the cursor's 32px tile centred on the screen, then follows drags and held keys.
 * It is held between 0 and the screen size minus the 512px map. The second test checks the layer
 * cells given to a row of three placed tiles.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.TiledLayer;

import org.junit.Test;

public class ViewTest {
	@Test
	public void viewOpensAtTheCursorScrollsWithinTheMapAndCloses() throws Exception {
		GlobalEditor ed = Host.editor();
		int w = GlobalEditor.ScreenWidth, h = GlobalEditor.ScreenHeight;
		for (int i = 0; i < 5; i++)
			Host.drag(-40, 0);
		for (int i = 0; i < 3; i++)
			Host.drag(0, -40);
		Host.key(Canvas.KEY_NUM0);
		View v = (View) Host.get(ed, "View");
		assertEquals(w / 2 - 16 - 5 * 32, v.getX());
		assertEquals(h / 2 - 16 - 3 * 32, v.getY());
		Host.drag(-40, 0);
		Host.drag(0, 40);
		assertEquals(w / 2 - 16 - 6 * 32, v.getX());
		// A 40px drag down would put the map's top edge below the screen's top, so y stops at 0
		// instead of moving a full tile.
		assertEquals(0, v.getY());
		Host.hold(Canvas.KEY_NUM6, () -> v.getX() == w - 16 * 32);
		Host.hold(Canvas.KEY_NUM8, () -> v.getY() == h - 16 * 32);
		assertEquals(w - 16 * 32, v.getX());
		assertEquals(h - 16 * 32, v.getY());
		Host.hold(Canvas.KEY_NUM4, () -> v.getX() == 0);
		Host.hold(Canvas.KEY_NUM2, () -> v.getY() == 0);
		assertEquals(0, v.getX());
		assertEquals(0, v.getY());
		Host.key(Canvas.KEY_NUM0);
		assertEquals((byte) 0, Host.get(ed, "SHOW"));
		// Tapping near the top middle reopens the view, again centred on the cursor at column 5.
		Host.tap(w / 2, 16);
		assertEquals((byte) 1, Host.get(ed, "SHOW"));
		assertEquals(w / 2 - 16 - 5 * 32, ((View) Host.get(ed, "View")).getX());
		Host.tap(w / 2, 16);
		assertEquals((byte) 0, Host.get(ed, "SHOW"));
	}

	@Test
	public void aRowOfRoadGetsItsEndAndHorizontalTiles() throws Exception {
		GlobalEditor ed = Host.editor();
		Host.key(Canvas.KEY_NUM3);
		Host.key(Canvas.KEY_NUM5);
		Host.drag(-40, 0);
		Host.key(Canvas.KEY_NUM5);
		Host.drag(-40, 0);
		Host.key(Canvas.KEY_NUM5);
		Host.key(Canvas.KEY_NUM0);
		TiledLayer map = (TiledLayer) Host.get(Host.get(ed, "View"), "TiledLayer_Map");
		assertEquals(12, map.getCell(0, 0));
		assertEquals(16, map.getCell(1, 0));
		assertEquals(13, map.getCell(2, 0));
	}
}
