package unnamed;

public class Sprite {
    
    private static int instanceCount = 0; 
    public int spriteId;                   
    
    public int posX = 0;
    public int posY = 0;

    public int width = 0; 
    public int height = 0;
    public int depth = 0;

    /**
     * @brief Determines if the sprite should be visible.
     */
    public boolean visible = true; 
    
   
    public String name = "";

    /**
     * @brief Creates a new sprite.
     *
     * @param x The x-coordinate of the sprite.
     * @param y The y-coordinate of the sprite.
     * @param width The width of the sprite.
     * @param height The height of the sprite.
     */

    public Sprite(int x, int y, int width, int height) {
        this("", x, y, width, height);
    }

    public Sprite(String name, int x, int y, int width, int height) {
        // Ids come from one counter shared by every Sprite and subclass. It is incremented before
        // it is returned, so the first sprite gets 1 and ids never repeat within a run.
        this.spriteId = nextId();

        this.name = name;

        this.posX = x;
        this.posY = y;

        this.width = width;
        this.height = height;
    }

    private static int nextId() {
        instanceCount++;
        return instanceCount;
    }

    public void setPosition(int newX, int newY) {
        this.posX = newX;
        this.posY = newY;
    }

    /**
     * Integer division rounds half sizes down: width 5, height 4 centred at (10, 10) puts the
     * corner at (8, 8).
     */
    public void centerAt(int newX, int newY) {
     
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        setPosition(newX - halfWidth, newY - halfHeight);
    }

   
}
