/*
 * Shows the main menu through gMenu, which is built on the first paint and then redrawn on every
 * frame. Keys and 32-pixel vertical drags move the selection, and fire acts on the chosen entry:
 * entry 0 opens a new editor, entry 4 exits, and the other entries do nothing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GlobalMenu extends Canvas {
	
	public static int ScreenWidth, ScreenHeight;
	private boolean Loading;
	private gMenu gMenu;
	private String[] Menu = {"Новая карты", "Загрузить", "Опции", "Помощь", "Выход" };
	private int yStart;
	private boolean StartPoint;

	public GlobalMenu() {
		setFullScreenMode(true);
		ScreenWidth = getWidth();
		ScreenHeight = getHeight();
		Loading = true;
		StartPoint = false;
}
	protected void paint(Graphics g) {
		// gMenu is null until the first paint runs.
		if( Loading ) {
			gMenu = new gMenu( Menu );
			Loading = false;
		}
		gMenu.paint( g );
	repaint();	}
	protected void keyPressed(int keyCode) {
		int gameAction = getGameAction(keyCode);
		// Управление
		if( gameAction == Canvas.UP || keyCode == KEY_NUM2 ) UP();
		if( gameAction == Canvas.DOWN || keyCode == KEY_NUM8 ) DOWN();
		if( gameAction == Canvas.FIRE || keyCode == KEY_NUM5 ) FIRE();
	}
	protected void keyReleased(int keyCode) {	}
	protected void pointerDragged(int xPress, int yPress) {
		if( !StartPoint ) {
			yStart = yPress;
			StartPoint = true;
		}
		// Unlike the editor, dragging up moves the selection up; each step re-anchors the drag.
		if( yPress - yStart < -32 ) {
			UP();
			StartPoint = false;
		}
		if( yPress - yStart > 32 ) {
			DOWN();
			StartPoint = false;
		}
	}
	protected void pointerReleased(int xPress, int yPress) {
		StartPoint = false;
	}
	
	private void UP() {
		gMenu.UP();
	}
	private void DOWN() {
		gMenu.DOWN();
	}
	private void FIRE() {
		switch( gMenu.getChoice() ) {
			case 0: Main.m.display.setCurrent(new GlobalEditor()); break;
			case 4: Main.m.destroyApp(true); break;
		}
	}
}
