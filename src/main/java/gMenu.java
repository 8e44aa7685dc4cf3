/*
 * Draws a vertical list of text buttons on a filled background and tracks the selected index,
 * which starts at 0; UP and DOWN move it within the list and getChoice returns it.
 */
import javax.microedition.lcdui.Graphics;

public class gMenu {

    private String[] List;
    private int CHOICE;
    
    public gMenu(String[] List){
        this.List = List;
        CHOICE = 0;
    }
    
    public void paint(Graphics g){
        g.setColor(0xCEFF00);
        g.fillRect(0, 0, GlobalMenu.ScreenWidth, GlobalMenu.ScreenHeight);
        for(int i = 0; i < List.length; i++){
            // Buttons are 32 pixels tall with 8-pixel gaps, so item i starts at 64 + 40*i; the
            // third item sits at 144.
            Button(g, List[i], 64 + 32 * i + 8 * i, CHOICE==i);
        }
    }
    
    private void Button(Graphics g, String text, int Y, boolean selected){
        
        g.setColor(selected?0x8B6200:0x708B00);
        g.fillRect(20, Y, GlobalMenu.ScreenWidth-40, 32);
        
        g.setColor(selected?0xD67E00:0x9CC100);
        g.drawRect(21, Y+1, GlobalMenu.ScreenWidth-43, 29); // border 
        
        g.setColor(selected?0x632300:0x495B00);
        // This copy, one pixel right and down in a darker colour, is drawn first as a shadow under
        // the main text.
        g.drawString(text, GlobalMenu.ScreenWidth/2 + 1, Y + 21, Graphics.BASELINE|Graphics.HCENTER);
        
        g.setColor(selected?0xFF945F:0xD8FF35);
        g.drawString(text, GlobalMenu.ScreenWidth/2, Y + 20, Graphics.BASELINE|Graphics.HCENTER);
    }
    
    public void UP(){
        if(CHOICE>0) CHOICE--;
    }
    public void DOWN(){
        // With an empty list the test is 0 < -1, so CHOICE stays 0.
        if(CHOICE<List.length-1) CHOICE++;
    }
    
    public int getChoice(){
        return  CHOICE;
    }
}
