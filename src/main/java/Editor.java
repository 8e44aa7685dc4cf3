/*
 * Keeps an editable grid of tiles in a TiledLayer, with a cursor cell and a selected tile, and
 * draws it so the cursor cell always sits under a fixed box at the screen centre. Around the map
 * it draws an info panel, icon buttons with key hints and a strip for picking tiles. GlobalEditor
 * calls the movement and tile methods and then paint on each frame, and passes the result of
 * getArrayOfMap to SaveMap and View. The map size is kept in static fields, which SaveMap reads
 * directly when it writes the file.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class Editor {
	private FPS FPS;
	private Image Icons, Image_Tiles;
	/**
	 * Static so that SaveMap.writeMap can read them; each new Editor overwrites them for every
	 * reader.
	 */
	public static int MapWidth, MapHeight;
	private TiledLayer TiledLayer_Layer;
	public int xCur, yCur;
	public static int xStartPosition, yStartPosition;
	/**
	 * Index of the tile to place, kept in 1..4 by NextTile and PrevTile; tile n is read from x =
	 * (n-1)*32 in Tiles.png.
	 */
	private int Tile;
	/**
	 * Indexed by cell value, so index 0 names an empty cell, as written by DelTile.
	 */
	private String[] NamesOfTiles = { "[Пусто]", "Трава", "Дорога", "Тёмная трава", "Вода" };
	private Font font;
	Random rnd = new Random();
	
	public Editor( int MapWidth, int MapHeight ) {
		FPS = new FPS();  //ДЕБАГ!!!
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		Editor.MapWidth = MapWidth; Editor.MapHeight = MapHeight;
		xCur = 0;
		yCur = 0;
		Tile = 1;
		Image_Tiles = null;
		try {
			// If loading fails, the exception is swallowed and Image_Tiles stays null.
			Image_Tiles = Image.createImage("/Tiles.png");
		}catch (Exception e) {}
		// Cells are 32x32 pixels; cell value 0 is drawn empty and values from 1 pick tiles from
		// the image.
		TiledLayer_Layer = new TiledLayer(MapWidth, MapHeight, Image_Tiles, 32, 32);
		// setCell takes (column, row), so i runs over rows and j over columns here.
		for (int i = 0; i < MapHeight; i++)
			for (int j = 0; j < MapWidth; j++)
				TiledLayer_Layer.setCell(j, i, 1);
		try {
			Icons = Image.createImage("/Icons.png");
		}
		catch (Exception e) {}
}			
	public void paint(Graphics g) {		
		g.setFont(font);
		//Рамка
		g.setColor(0xEE0000);
		// Map origin = screen centre - 16 - cursor*32, which puts the cursor cell's top-left at
		// (W/2-16, H/2-16); for example, W=240 and xCur=3 give 120-16-96 = 8. The four rectangles
		// each step one pixel further out to make a 4-pixel border, and drawRect's width+1 span
		// means MapWidth*32+1 just encloses the map.
		g.drawRect(GlobalEditor.ScreenWidth/2-16 - xCur*32 -1, GlobalEditor.ScreenHeight/2-16 - yCur*32 -1, MapWidth*32+1, MapHeight*32+1);
		g.drawRect(GlobalEditor.ScreenWidth/2-16 - xCur*32 -2, GlobalEditor.ScreenHeight/2-16 - yCur*32 -2, MapWidth*32+3, MapHeight*32+3);
		g.drawRect(GlobalEditor.ScreenWidth/2-16 - xCur*32 -3, GlobalEditor.ScreenHeight/2-16 - yCur*32 -3, MapWidth*32+5, MapHeight*32+5);
		g.drawRect(GlobalEditor.ScreenWidth/2-16 - xCur*32 -4, GlobalEditor.ScreenHeight/2-16 - yCur*32 -4, MapWidth*32+7, MapHeight*32+7);
		// Uses the same origin as the frame, so the map slides under the fixed selection box as
		// the cursor moves.
		TiledLayer_Layer.setPosition(GlobalEditor.ScreenWidth/2-16  -xCur*32, 
									 GlobalEditor.ScreenHeight/2-16 -yCur*32);
		TiledLayer_Layer.paint(g);
		//Окно с информацией
		int SIZE = (font.stringWidth("X: " + xCur) >= font.stringWidth("Y: " + yCur) ? 
					font.stringWidth("X: " + xCur) + 2 : font.stringWidth("Y: " + yCur) + 2) + 4;
		// SIZE is first the wider of the "X:" and "Y:" labels plus 6, then becomes the tile name's
		// width plus 6 if the name is at least as wide; for example, labels of 30 and 24 give 36,
		// and a 50-pixel name gives 56.
		SIZE = (SIZE <= font.stringWidth(NamesOfTiles[TiledLayer_Layer.getCell(xCur, yCur)]) ? 
				font.stringWidth(NamesOfTiles[TiledLayer_Layer.getCell(xCur, yCur)]) + 6 : SIZE);
			g.setColor(0x333333);
			// The lines sit at y 2, h+4 and 2h+6, so height 3h+9 covers all three with a margin.
			g.fillRect(0, 0, SIZE, font.getHeight()*3+9);
			g.setColor(0xAAAAAA);
			// Starting at -1 pushes the left and top edges off screen, leaving only the right and
			// bottom borders visible.
			g.drawRect(-1, -1, SIZE+1, font.getHeight()*3+9);
			g.setColor(0xEEEEEE);
			g.drawString("X: " + xCur, 2, 2, 0);
			g.drawString("Y: " + yCur, 2, 2 + font.getHeight() + 2, 0);
			g.drawString(NamesOfTiles[TiledLayer_Layer.getCell(xCur, yCur)], 2, 2 + font.getHeight()*2 + 4, 0);
		// Правая сторона
		//Окно
		g.setColor(0x333333);
		g.fillRect(GlobalEditor.ScreenWidth-16, GlobalEditor.ScreenHeight-64-16, 16, 80);
		g.setColor(0xAAAAAA);
		g.drawRect(GlobalEditor.ScreenWidth-16, GlobalEditor.ScreenHeight-64-16, 17, 81);
		// Icons.png is read as 32-pixel columns: 0 save, 32 set, 64 delete, 96 view, and 160 and
		// 192 are the arrows that TileList uses.
		g.setColor(0xEEEEEE);
		//SAVE
		g.drawRegion(Icons, 0, 0, 32, 32, Sprite.TRANS_NONE, 
				GlobalEditor.ScreenWidth-32, 0, 0);
		//SET
		g.drawRegion(Icons, 32, 0, 32, 32, Sprite.TRANS_NONE, 
				GlobalEditor.ScreenWidth-32, GlobalEditor.ScreenHeight-32, 0);
			// The hints name the keys that GlobalEditor.keyPressed maps to the same actions: 5
			// sets, 9 deletes, 0 toggles the view.
			g.drawString("(5)", GlobalEditor.ScreenWidth-32-4, GlobalEditor.ScreenHeight-16-font.getHeight()/2, Graphics.TOP | Graphics.RIGHT);
		//DEL
		g.drawRegion(Icons, 64, 0, 32, 32, Sprite.TRANS_NONE, 
				GlobalEditor.ScreenWidth-32, GlobalEditor.ScreenHeight-64-16, 0);
			g.drawString("(9)", GlobalEditor.ScreenWidth-32-4, GlobalEditor.ScreenHeight-64-font.getHeight()/2, Graphics.TOP | Graphics.RIGHT);						
		// Низ			
		//View
		g.drawRegion(Icons, 96, 0, 32, 32, Sprite.TRANS_NONE, 
				GlobalEditor.ScreenWidth/2-16, 0, 0);
			g.drawString("(0)", GlobalEditor.ScreenWidth/2, 36, Graphics.HCENTER | Graphics.TOP);
		//Выбор
		g.setColor(0xCCCCCC);
		// A fixed box at the screen centre; because of the layer offset, the cell inside it is
		// always (xCur, yCur).
		g.drawRect(GlobalEditor.ScreenWidth/2-16-1, GlobalEditor.ScreenHeight/2-16-1, 16*2+1, 16*2+1);
		g.setColor(0xFFFFFF);
		g.drawRect(GlobalEditor.ScreenWidth/2-16-2, GlobalEditor.ScreenHeight/2-16-2, 16*2+3, 16*2+3);
			
		//TileList
		
		TileList(g);
}
	//Список тайлов
	private void TileList(Graphics g) {
		// Draws the tile picker along the bottom: left arrow at x 0, previous tile at 34, the
		// selected tile framed at 68, next tile at 102 and a mirrored right arrow at 136, all 32
		// pixels high above the screen bottom.
		g.setColor(0x333333);
		g.fillRect(0, GlobalEditor.ScreenHeight-16, 160, 16);
		g.setColor(0xAAAAAA);
		g.drawRect(-1, GlobalEditor.ScreenHeight-16, 160, 17);
		//Тайлы
		g.drawRegion(Icons, 32 * (Tile > 1 ? 5 : 6), 0, 32, 32, Sprite.TRANS_NONE, 
				0, GlobalEditor.ScreenHeight-32, 0);
		// The left arrow uses icon column 5 while a previous tile exists and column 6 at tile 1;
		// the previous tile's source x is (Tile-2)*32.
		if (Tile > 1)
			g.drawRegion(Image_Tiles, (Tile-1-1) * 32, 0, 32, 32, Sprite.TRANS_NONE, 
					32+2, GlobalEditor.ScreenHeight-32, 0);
		g.setColor(0x340064);
		g.drawRect(32+2+32, GlobalEditor.ScreenHeight-32-2, 32+3, 32+2);
		g.setColor(0x4E00FF);
		g.drawRect(32+2+32+1, GlobalEditor.ScreenHeight-32-1, 33, 33);
		// The selected tile is drawn inside the two purple frames.
		g.drawRegion(Image_Tiles, (Tile-1) * 32, 0, 32, 32, Sprite.TRANS_NONE, 
				32+2+32+2, GlobalEditor.ScreenHeight-32, 0);
		// The next tile is shown only while Tile < 4, the same limit NextTile enforces.
		if (Tile < 4)
			g.drawRegion(Image_Tiles, (Tile+1-1) * 32, 0, 32, 32, Sprite.TRANS_NONE, 
					32+2+32+2+32+2, GlobalEditor.ScreenHeight-32, 0);		
		// The mirrored arrow uses the same column choice as the left one, so it changes to column
		// 6 at tile 4.
		g.drawRegion(Icons, 32 * (Tile < 4 ? 5 : 6), 0, 32, 32, Sprite.TRANS_MIRROR, 
				32+2+32+2+32+2+32+2, GlobalEditor.ScreenHeight-32, 0);
		g.setColor(0x333333);
			// The label box spans from the left edge to past the name, which is centred at x 84
			// over the selected tile.
			g.fillRect(0, GlobalEditor.ScreenHeight-40-font.getHeight()-2,
					   84+font.stringWidth(NamesOfTiles[Tile])/2+2+2, font.getHeight()+4);
			g.setColor(0xAAAAAA);
			g.drawRect(-1, GlobalEditor.ScreenHeight-40-font.getHeight()-2,
					   84+font.stringWidth(NamesOfTiles[Tile])/2+2+2+1, font.getHeight()+4);
			g.setColor(0xEEEEEE);
			g.drawString(NamesOfTiles[Tile], 84,
						 GlobalEditor.ScreenHeight-41, Graphics.BASELINE | Graphics.HCENTER);
	}
	
	// Перемещение
	public void UP() {
		// Each move clamps the cursor to 0..size-1 and does not wrap; a move at an edge is
		// ignored.
		if (yCur > 0)
			yCur--;
	}
	public void DOWN() {
		if (yCur < MapHeight-1)
			yCur++;
	}
	public void LEFT() {
		if (xCur > 0)
			xCur--;
	}
	public void RIGHT() {
		if (xCur < MapWidth-1)
			xCur++;
	}
	// Выбор тайла
	public void NextTile() {
		// Selection stops at 1 and 4 rather than wrapping.
		if (Tile < 4)
			Tile++;
	}
	public void PrevTile() {
		if (Tile > 1)
			Tile--;
	}
	//Тайл
	public void SetTile() {
		// Writes at the cursor only; DelTile writes 0, the empty cell that TiledLayer leaves
		// undrawn.
		TiledLayer_Layer.setCell( xCur, yCur, Tile );
	}
	public void DelTile() {
		TiledLayer_Layer.setCell( xCur, yCur, 0 );
	}
	//Сохранение
	public int[][] getArrayOfMap() {
		// getCell takes (column, row), so Array[y][x] holds the cell at column x, row y.
		int[][] Array = new int[MapHeight][MapWidth];
			// A new array is filled on each call, so callers get a snapshot that later edits do
			// not change.
			for (int i = 0; i < MapHeight; i++)
				for (int j = 0; j < MapWidth; j++)
					Array [ i ][ j ] = TiledLayer_Layer.getCell( j,  i );
			return Array;
	}
}
