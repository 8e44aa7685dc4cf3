/*
 * Runs the full-screen editing screen and switches between editing the Editor's map (SHOW 0) and a
 * View preview of it (SHOW 1). Key presses only set held-direction flags; paint applies them once
 * per frame and ends with repaint, so it redraws continuously and a held key keeps moving. Taps on
 * the icon areas save, set, delete, toggle the preview or change the tile, and 32-pixel drags step
 * the cursor. The static screen size it records is what Editor.paint lays out against.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GlobalEditor extends Canvas {
	
	/**
	 * Static so that Editor.paint can read them; they are set before the Editor is built.
	 */
	public static int ScreenWidth, ScreenHeight;
	private Editor Editor;
	/**
	 * Null until the first switch into preview, and rebuilt from a fresh map snapshot on each
	 * switch.
	 */
	private View View;
	private boolean StartPoint;
	private int xStart, yStart;
	/**
	 * Save_OK asks paint to save and show the result; SaveTime 0 means the save for this request
	 * has not yet run.
	 */
	private boolean Save_OK;
	private long SaveTime;
	private String SaveText;
	/**
	 * 0 draws and edits the map, 1 shows and moves the View.
	 */
	private  byte SHOW;
	private boolean KEY_2, KEY_4, KEY_5, KEY_6, KEY_8;

	public GlobalEditor() {
		// Full-screen mode is set before the size is read, so the stored size is the full-screen
		// area.
		setFullScreenMode(true);
		ScreenWidth = getWidth();
		ScreenHeight = getHeight();
		StartPoint = false;
		Save_OK = false;
		// Maps are always 16x16 cells here.
		Editor = new Editor(16, 16);
		SHOW = 0;
		KEY_2 = false; KEY_4 = false; KEY_5 = false; KEY_6 = false; KEY_8 = false;
}
	protected void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, ScreenWidth, ScreenHeight);
		switch( SHOW ) {
		case 0:
			if( !Save_OK )
				Editor.paint(g);
			else {
				// The map is saved once, on the first frame; the message then stays up for 2 s of
				// frames and tells whether the save failed.
				if( SaveTime == 0 ) {
					SaveTime = System.currentTimeMillis();
					try {
						new SaveMap("Map.ark", Editor.getArrayOfMap());
						SaveText = "Сохранено!";
					} catch (Exception e) { SaveText = "Ошибка сохранения!"; }
				}
				repaint();
				g.setColor(0x333333);
				g.fillRect(0, 0, ScreenWidth, ScreenHeight);
				g.setColor(0x552200);
				g.drawString(SaveText, 5+1, ScreenHeight/2+1, 0);
				g.setColor(0xEE6600);
				g.drawString(SaveText, 5, ScreenHeight/2, 0);
				repaint();
				// After 2000 ms the editor is shown again, and SaveTime is reset so the next
				// request saves again.
				if( System.currentTimeMillis() - SaveTime >= 2000 ) {
					SaveTime = 0;
					Save_OK = false;
				}
			}
		break;
		case 1: View.paint(g);
		break;
		}
		
		// A held direction moves once per painted frame, so the speed of movement follows the
		// frame rate.
		if( KEY_2 )
			KEY_2();
		if( KEY_4 )
			KEY_4();
		if( KEY_6 )
			KEY_6();
		if( KEY_8 )
			KEY_8();
		
	// Asking for the next frame from inside paint keeps the redraw loop running.
	repaint();	}
	protected void keyPressed(int keyCode) {
		int gameAction = getGameAction(keyCode);
		// Управление
		if( gameAction == Canvas.UP || keyCode == KEY_NUM2 ) KEY_2 = true;
		if( gameAction == Canvas.DOWN || keyCode == KEY_NUM8 ) KEY_8 = true;
		if( gameAction == Canvas.LEFT || keyCode == KEY_NUM4 ) KEY_4 = true;
		if( gameAction == Canvas.RIGHT || keyCode == KEY_NUM6 ) KEY_6 = true;
		if( keyCode == KEY_NUM1 ) Editor.PrevTile();
		if( keyCode == KEY_NUM3 ) Editor.NextTile();
		
		// Set and delete work only in the editor; keys 1 and 3 change the selected tile in both
		// modes.
		if( SHOW == 0 && (gameAction == Canvas.FIRE || keyCode == KEY_NUM5) ) Editor.SetTile();
		// Entering preview gives View a map snapshot and the cursor as its starting point; the
		// byte casts hold for the 16x16 map.
		if( keyCode == KEY_NUM0 )
			if( SHOW == 0 ) {
				SHOW = 1;
				Image Tiles = null;
				try {
					// A load failure is swallowed, and View then receives a null image.
					Tiles = Image.createImage("/Tiles_View.png");
				}catch (Exception e) {}
				View = new View(Editor.getArrayOfMap(), (byte) Editor.MapWidth, (byte) Editor.MapHeight,
								Tiles, (byte) 32, (byte) Editor.xCur, (byte) Editor.yCur);
			}
			else SHOW = 0;
		if( SHOW == 0 && keyCode == KEY_NUM9 ) Editor.DelTile();
	}
	protected void keyReleased(int keyCode) {
		// Releasing any key clears every flag, so letting go of one key also stops another that is
		// still held.
		KEY_2 = false; KEY_4 = false; KEY_5 = false; KEY_6 = false; KEY_8 = false;
	}
	protected void pointerPressed(int xPress, int yPress) {
		// These hit boxes match where Editor.paint draws the icons: save at the top-right, set at
		// the bottom-right and delete from H-80 to H-48.
		if( SHOW == 0 && xPress >= ScreenWidth-32 && xPress < ScreenWidth && yPress >= 0 && yPress < 32 ) {
			// A tap while the message is up saves again.
			Save_OK = true;
			SaveTime = 0;
		}
		if( SHOW == 0 && xPress >= ScreenWidth-32 && xPress < ScreenWidth && 
							yPress >= ScreenHeight-32 && yPress < ScreenHeight )
			Editor.SetTile();
		if( SHOW == 0 && xPress >= ScreenWidth-32 && xPress < ScreenWidth && 
				yPress >= ScreenHeight-64-16 && yPress < ScreenHeight-32-16 )
			Editor.DelTile();
		// The view icon at the top centre toggles in both modes, which is also how the preview is
		// left by touch.
		if( xPress >= ScreenWidth/2-16 && xPress < ScreenWidth/2+16 && yPress >= 0 && yPress < 32 )
			if( SHOW == 0 ) {
				SHOW = 1;
				Image Tiles = null;
				try {
					Tiles = Image.createImage("/Tiles_View.png");
				}catch (Exception e) {}
				View = new View(Editor.getArrayOfMap(), (byte) Editor.MapWidth, (byte) Editor.MapHeight,
								Tiles, (byte) 32, (byte) Editor.xCur, (byte) Editor.yCur);
			}
			else SHOW = 0;
		// The left zone (0..66) covers the left arrow and the previous tile, and the right zone
		// (102..168) covers the next tile and the right arrow; the selected tile at 68..100 lies
		// in neither zone.
		boolean inTileList_LEFT   = xPress > 0 && xPress < 32+2+32 && yPress > ScreenHeight - 32 && yPress < ScreenHeight;
		boolean inTileList_RIGHT  = xPress > 32+2+32+2+32+2 && xPress < 32+2+32+2+32+2+32+2+32 && yPress > ScreenHeight - 32 && yPress < ScreenHeight;
		if( inTileList_LEFT  ) Editor.PrevTile();
		if( inTileList_RIGHT ) Editor.NextTile();
	}
	protected void pointerDragged(int xPress, int yPress) {
		// The first drag event sets the anchor; each step clears it, so the next event re-anchors
		// and every further step needs another 32 pixels.
		if( !StartPoint ) {
			xStart = xPress;
			yStart = yPress;
			StartPoint = true;
		}
		// Drags within 32 pixels of any edge are ignored, which keeps the icon areas from
		// scrolling.
		boolean inWorkedWindow = xPress > 32 && xPress < ScreenWidth - 32 && yPress > 32 && yPress < ScreenHeight - 32;
		// Передвижение
		if( StartPoint && inWorkedWindow && xPress - xStart <= -32 ) {
			switch( SHOW ) {
				case 0: Editor.RIGHT(); break;
				case 1: View.move("RIGHT"); break;
			}
			StartPoint = false;
		}
			
		if( StartPoint && inWorkedWindow && xPress - xStart >= 32 ) {
			switch( SHOW ) {
				case 0: Editor.LEFT(); break;
				case 1: View.move("LEFT"); break;
			}
			StartPoint = false;
		}
			
		// Dragging up moves the cursor down, in the same inverted manner.
		if( StartPoint && inWorkedWindow && yPress - yStart <= -32 ) {
			switch( SHOW ) {
				case 0: Editor.DOWN(); break;
				case 1: View.move("DOWN"); break;
			}
			StartPoint = false;
		}
			
		if( StartPoint && inWorkedWindow && yPress - yStart >= 32 ){
			switch( SHOW ) {
				case 0: Editor.UP();   break;
				case 1: View.move("UP");   break;
			}
			StartPoint = false;
		}
	}
	protected void pointerReleased(int xPress, int yPress) {
		StartPoint = false;
	}
	
	/**
	 * Each key handler sends its direction to whichever screen SHOW selects.
	 */
	private void KEY_2() {
		switch( SHOW ) {
			case 0: Editor.UP();  break;
			case 1: View.move("UP");  break;
		}
	}
	private void KEY_4() {
		switch( SHOW ) {
			case 0: Editor.LEFT();break;
			case 1: View.move("LEFT");break;
		}
	}
	private void KEY_6() {
		switch( SHOW ) {
			case 0: Editor.RIGHT();break;
			case 1: View.move("RIGHT");break;
		}
	}
	private void KEY_8() {
		switch( SHOW ) {
			case 0: Editor.DOWN();break;
			case 1: View.move("DOWN");break;
		}
	}
}
