/*
 * Builds a scrolling tile map from an integer grid and draws it with a fixed icon and label at the
 * top centre. The constructor turns each grid value into a tile index. Some kinds get random
 * variants; for kinds 2 to 4 the tile depends on which orthogonal neighbours share the same value,
 * and for kind 4 also which diagonal neighbours do. It then places the layer so the start cell
 * sits near screen centre, clamped to the map edges. move shifts the layer one 32-pixel step per
 * call with the same clamping, and the getters expose its offset and size; screen size comes from
 * GlobalEditor.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.TiledLayer;

public class View {
    
    /**
     * One generator serves every random tile pick, so two maps built from the same grid can look
     * different.
     */
    private Random rnd;
    private TiledLayer TiledLayer_Map; 
    private Image Icons;
    
    /**
     * ArrayMap is indexed [row][column] and must cover at least MapHeight rows of MapWidth
     * entries, or the neighbour lookups throw ArrayIndexOutOfBoundsException.
     */
    public View(int [][]ArrayMap, byte MapWidth, byte MapHeight, Image TiledMap, byte TileSize, byte Start_Point_X, byte Start_Point_Y){
        
        try{
            // Any exception here is swallowed, leaving Icons null.
            Icons = Image.createImage("/Icons.png");
        }catch(Exception e){}
        
        rnd = new Random();
        
        TiledLayer_Map = new TiledLayer(MapWidth, MapHeight, TiledMap, TileSize, TileSize);
            
        for(int i = 0; i < MapHeight; i++){
            for(int j = 0; j < MapWidth; j++){
                // Grid values other than 1 to 4 keep 0, which TiledLayer treats as an empty cell.
                int Tile = 0;
                boolean above, left, right, below; // top left right bottom
                boolean aboveLeft, aboveRight, belowLeft, belowRight;
                switch(ArrayMap[i][j]){
                    
                    case 1: // grass or flowers
                        // nextInt(10) gives 0-9: values 0-7 pick a tile from 1-6 and values 8-9
                        // pick one from 6-9, so about four cells in five take the first range.
                        int rnd_grass_or_flower = rnd.nextInt(10);
                        Tile = (rnd_grass_or_flower>=0 && rnd_grass_or_flower<8)?rnd.nextInt(6)+1:rnd.nextInt(4)+6;
                    break;
                    
                    case 2: // 11 <= Tiles <= 26 walls
                        Tile = 11;
                        // A neighbour off the grid counts as absent, so cells on the border behave
                        // like open ends.
                        above = i>0 && ArrayMap[i-1][j]==2;
                        left = j>0 && ArrayMap[i][j-1]==2;
                        right = j<MapWidth-1 && ArrayMap[i][j+1]==2;
                        below = i<MapHeight-1 && ArrayMap[i+1][j]==2;
                        
                        // Every test runs and the last match wins. For example, left, right and
                        // above set with below clear first sets 16, then 24. A cell with no
                        // same-kind neighbour stays 11.
                        if(!left && right) Tile = 12;
                        if(left && !right) Tile = 13;
                        if(!above && below) Tile = 14;
                        if(above && !below) Tile = 15;
                        if(left && right) Tile = 16;
                        if(above && below) Tile = 17;
                        if(left && right && above && below) Tile = 18;
                        if(!left && right && !above && below) Tile = 19;
                        if(!left && right && above && !below) Tile = 20;
                        if(left && !right && !above && below) Tile = 21;
                        if(left && !right && above && !below) Tile = 22;
                        if(left && right && !above && below) Tile = 23;
                        if(left && right && above && !below) Tile = 24;
                        if(left && !right && above && below) Tile = 25;
                        if(!left && right && above && below) Tile = 26;
                    break;
                    
                    case 3: // 27 <= Tiles <= 46 walls
                        Tile = 27;
                        above = i>0 && ArrayMap[i-1][j]==3;
                        left = j>0 && ArrayMap[i][j-1]==3;
                        right = j<MapWidth-1 && ArrayMap[i][j+1]==3;
                        below = i<MapHeight-1 && ArrayMap[i+1][j]==3;
                        
                        // An isolated cell stays 27. A cell with all four orthogonal neighbours
                        // gets a random tile from 32-35.
                        if(!left && right && !above && below) Tile = 28;
                        if(!left && right && above && !below) Tile = 29;
                        if(left && !right && !above && below) Tile = 30;
                        if(left && !right && above && !below) Tile = 31;
                        if(left && right && above && below) Tile = 32+rnd.nextInt(4); // random background
                        if(left && right && !above && below) Tile = 37;
                        if(left && right && above && !below) Tile = 38;
                        if(!left && right && above && below) Tile = 39;
                        if(left && !right && above && below) Tile = 40;
                        if(!left && right && !above && !below) Tile = 41;
                        if(left && !right && !above && !below) Tile = 42;
                        if(!above && below && !left && !right) Tile = 43;
                        if(above && !below && !left && !right) Tile = 44;
                        if(left && right && !above && !below) Tile = 45;
                        if(above && below && !left && !right) Tile = 46;
                    break;
                    
                    case 4: // 47 <= Tiles <= 62
                        // This random base from 47-50 survives for any neighbour pattern the tests
                        // below don't match, including all eight neighbours present.
                        Tile = 47 + rnd.nextInt(4);
                        above = i>0 && ArrayMap[i-1][j]==4;
                        left = j>0 && ArrayMap[i][j-1]==4;
                        right = j<MapWidth-1 && ArrayMap[i][j+1]==4;
                        below = i<MapHeight-1 && ArrayMap[i+1][j]==4;
                        aboveLeft = i>0 && j>0 && ArrayMap[i-1][j-1]==4;
                        aboveRight = i>0 && j<MapWidth-1 && ArrayMap[i-1][j+1]==4;
                        belowLeft = i<MapHeight-1 && j>0 && ArrayMap[i+1][j-1]==4;
                        belowRight = i<MapHeight-1 && j<MapWidth-1 && ArrayMap[i+1][j+1]==4;
                        
                        if(!left && right && !above && below) Tile = 51;
                        if(!left && right && above && !below) Tile = 52;
                        if(left && !right && !above && below) Tile = 53;
                        if(left && !right && above && !below) Tile = 54;
                        if(left && right && !above && below) Tile = 55;
                        if(left && right && above && !below) Tile = 56;
                        if(left && !right && above && below) Tile = 57;
                        if(!left && right && above && below) Tile = 58;
                        // Tiles 59-62 need all four orthogonal neighbours with exactly the named
                        // diagonal missing. Because these tests run last, they override the base
                        // tile.
                        if(!aboveLeft && above && aboveRight && left && right && belowLeft && below && belowRight) Tile = 59;
                        if(aboveLeft && above && aboveRight && left && right && !belowLeft && below && belowRight) Tile = 60;
                        if(aboveLeft && above && !aboveRight && left && right && belowLeft && below && belowRight) Tile = 61;
                        if(aboveLeft && above && aboveRight && left && right && belowLeft && below && !belowRight) Tile = 62;
                    break;
                   
                }
                // setCell takes column then row, hence j before i.
                TiledLayer_Map.setCell(j, i, Tile);
            }//for j
        }//for i
        
        // The start cell's left edge lands 16 pixels left of screen centre. For example,
        // Start_Point_X 10 and ScreenWidth 240 give -320 + 104 = -216.
        TiledLayer_Map.setPosition(-Start_Point_X*32 + (GlobalEditor.ScreenWidth/2-16), -Start_Point_Y*32 + (GlobalEditor.ScreenHeight/2-16));
        
        // These four checks stop the layer scrolling past the map. With 20 columns and ScreenWidth
        // 240, x is kept between -400 and 0. The lower-bound checks run last, so they win when the
        // map is smaller than the screen.
        if(TiledLayer_Map.getX()>=0) TiledLayer_Map.setPosition(0, TiledLayer_Map.getY());
        if(TiledLayer_Map.getY()>=0) TiledLayer_Map.setPosition(TiledLayer_Map.getX(), 0);
        if(TiledLayer_Map.getX()<=-(32*TiledLayer_Map.getColumns())+GlobalEditor.ScreenWidth)
            TiledLayer_Map.setPosition(-(32*TiledLayer_Map.getColumns())+GlobalEditor.ScreenWidth, TiledLayer_Map.getY());
        if(TiledLayer_Map.getY()<=-(32*TiledLayer_Map.getRows())+GlobalEditor.ScreenHeight)
            TiledLayer_Map.setPosition(TiledLayer_Map.getX(), -(32*TiledLayer_Map.getRows())+GlobalEditor.ScreenHeight);
        
    }
    
    public void paint(Graphics g){
        TiledLayer_Map.paint(g);
        
        // Copies the 32x32 region at x 128 of Icons untransformed and centres it horizontally at
        // the top of the screen.
        g.drawRegion(Icons, 128, 0, 32, 32, 0, (GlobalEditor.ScreenWidth/2)-16, 0, 0);
        g.setColor(0xEEEEEE);
        // A y of 36 puts the label just below the 32-pixel icon.
        g.drawString("(0)", GlobalEditor.ScreenWidth/2, 36, Graphics.TOP|Graphics.HCENTER);
    }
    /**
     * Each recognised direction scrolls one 32-pixel step toward that side of the map by moving
     * the layer the opposite way. Any other string does nothing.
     */
    public void move(String move){
 
       if(move.equals("LEFT")){
            // Steps first, then snaps back to 0 in case the step overshot the left edge.
            if(TiledLayer_Map.getX()<0) TiledLayer_Map.move(32, 0); 
                    if(TiledLayer_Map.getX()>=0) TiledLayer_Map.setPosition(0, TiledLayer_Map.getY());
       }
       if(move.equals("RIGHT")){
            // The step is skipped once the right map edge meets the right screen edge, and the
            // check after it snaps any overshoot to that limit.
            if(TiledLayer_Map.getX()>-(32*TiledLayer_Map.getColumns())+GlobalEditor.ScreenWidth) TiledLayer_Map.move(-32, 0);
                    if(TiledLayer_Map.getX()<=-(32*TiledLayer_Map.getColumns())+GlobalEditor.ScreenWidth)
                        TiledLayer_Map.setPosition(-(32*TiledLayer_Map.getColumns())+GlobalEditor.ScreenWidth, TiledLayer_Map.getY());
       }
       if(move.equals("UP")){
                    if(TiledLayer_Map.getY()<0) TiledLayer_Map.move(0, 32);//up
                    if(TiledLayer_Map.getY()>=0) TiledLayer_Map.setPosition(TiledLayer_Map.getX(), 0);
       }
       if(move.equals("DOWN")){
                    if(TiledLayer_Map.getY()>-(32*TiledLayer_Map.getRows())+GlobalEditor.ScreenHeight) TiledLayer_Map.move(0, -32);//down
                    if(TiledLayer_Map.getY()<=-(32*TiledLayer_Map.getRows())+GlobalEditor.ScreenHeight)
                        TiledLayer_Map.setPosition(TiledLayer_Map.getX(), -(32*TiledLayer_Map.getRows())+GlobalEditor.ScreenHeight);
       }
    }
    
    /**
     * The layer's pixel offset; more negative means the view is scrolled further right, and getY
     * likewise further down.
     */
    public int getX(){
        return TiledLayer_Map.getX();
    }
    public int getY(){
        return TiledLayer_Map.getY();
    }
    public int getColumns(){
        return TiledLayer_Map.getColumns();
    }
    public int getRows(){
        return TiledLayer_Map.getRows();
    }

}//class
