package unnamed;

import com.nokia.mid.sound.Sound;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MissionScreen 
	extends GameCanvas
	implements GameScreen {
		
		
	/**
	 * render names the map tiles 0 to 3 by the TILE_ constants. Tiles 4 and 5 are blinking water,
	 * not TILE_KEY and TILE_PLAYER, and the paint switch tests object types.
	 */
	public static final int TILE_GROUND =  0;
	public static final int TILE_WALL =    1;
	public static final int TILE_TARGET =  2;
	public static final int TILE_CRATE =   3;
	public static final int TILE_KEY =     4;
	public static final int TILE_PLAYER =  5;
	public static final int TILE_GOAL = 6;
	public static final int TILE_ITEM = 7;
	public static final int TILE_EXIT = 8;
		// Application Interface
	private GameManager game;
	private GameAssets resources;
		// Game state
	private int state = 0;
		// Mission data & Game state
	private LevelData mission;
	private Board world;
	private Viewport viewport;
	private Player player;
	private Ticker timer;
	private boolean blinkOn = true;
		// Display
	private int tileWidth=20;
	private int tileHeight=20;
	private int gridCols = 7;
	private int gridRows = 6;
	private int screenWidth = tileWidth * gridCols;
	private int screenHeight = tileHeight * gridCols;
	private boolean flagOne=false;
	private boolean flagTwo=false;
	private boolean flagThree=false;
	private boolean flagFour=false;
	private int stateTicks=0;
	/**
	 * The grid is 7 tiles of 20 px, which is 140 px wide. Starting at -6 centres it on a 128 px
	 * canvas: (140 - 128) / 2 = 6 px hidden on each side.
	 */
	private static int originX = -6;
	private static int originY = -6;
	private static int messageLines = 2;
		// UI
	private Tile spriteGround;
	private Tile spriteWall;
	private Tile spriteTarget;
	private Tile spriteCrate;
	private Tile spriteKey;
	private Tile spritePlayer;
		// Resources
	private SpriteSheet waterSprite;
	private TextRenderer textRenderer;
		// Sounds
	private Sound moveSound;
	private Sound pushSound;
	private Sound failSound;
	
	/**
	 * The screen is 128 x 128, and the HUD always takes the bottom 20 px of getHeight().
	 */
	public MissionScreen(GameManager game) {
		super(128, 128);
		// Save initial params
		this.game = game;
		screen = this;
		setStepInterval(1);
		}
	public void init(GameAssets resources) {
		this.resources = resources;
		moveSound = new Sound(300, 100);
		pushSound = new Sound(500, 100);
		failSound = new Sound(200, 1000);
		}
		/**
		 * A paused game keeps its board, player and timer, and only the timer is resumed. Any
		 * other call rebuilds the level from game.mission.
		 */
		public void startLevel() {
		// If it's not a resumed game
		if(!paused)
		{
			flagOne=false;
			flagTwo=false;
			flagThree=false;
			flagFour=false;
			stateTicks=0;
			state = 0;
			mission = game.mission;
			
			// Only player types 1 to 3 create a player. Any other type keeps whatever player
			// reference is already held.
			switch(game.playerType)
			{
				case 1: player = new Player(0,1,0,0); break;
				case 2: player = new Player(0,2,0,0); break;
				case 3: player = new Player(0,3,0,0); break;
			}//end switch
			
			// Create new board
			world = new Board();
			world.load(mission);
			world.setSounds(pushSound, failSound);
			
			// Create player
			Point playerSpawn = mission.spawn;
			// The board and player are linked both ways before the spawn move is made.
			world.setPlayer(player);
			player.board = world;
			player.moveTo(playerSpawn.x, playerSpawn.y);
			
			// Setup timer, and create viewport
			timer = new Ticker(1000, mission.timeLimit);
			viewport = new Viewport(0, 0, gridCols, gridRows);
			viewport.attach(world);
			
			// Load gfx
			loadSprites();
			
			}
		else
			{
			// Resume timer
			timer.resume();
			}
	}//end start level
	public void stop() {
		// Clear everything 
		world.clearAll();
		timer.stop();
		
		// call the original implementation
		super.stop();
		}
	public void pause() {
		// Pause timer and return to menu
		timer.pause();
		game.refreshMenu();
		super.pause();
		}
	public void update() {
		}
	/**
	 * blinkOn flips on every tick. Blinking tiles, objects and status texts draw only on alternate
	 * ticks.
	 */
	public void tick() {
		// Any exception ends the current tick silently. The state is left as it was at that point.
		try
		{
		// toggle the blinking state
		blinkOn = !blinkOn;
		
		world.updateSwitches();
		
		switch(state)
		{
			// The world advances only while playing. States 0-2 are the intro messages, and 4-7
			// are end screens driven by key 4.
			case 3:
			
					world.tickObjects();
					world.updateMonsters();
				// These checks run in order, so a later match overwrites the state set by an
				// earlier one in the same tick.
				if(player.treasureCount == mission.score)
				{
					state = 4;
					player.showMessage("Woo Hoo! we got them all");
					timer.pause();
				}
				if(player.hasFailed()){failSound.play(1);state = 6;}
				if(timer.isFinished())
				{
					state = 5;
				}
				break;

		}//end switch for state/tick
		
		}//end try
	catch(Exception e){}
	}
	
	/**
	 * Keys 5 and 6 leave from any state. No case below acts on them, so the state switch does
	 * nothing more.
	 */
	public void onKey(int keyData) {
		// keys 5 and 6 pause and return to main menu
		if(keyData == 5 || keyData == 6) {
			pause();
			game.showScreen(1);
			}
		switch(state)
		{
			case 0:
				// Show the mission background
				if(keyData == 4) {
					player.showMessage(mission.backgroundText);
					state = 1;
				}
			break;
			case 1:
				// Messages may queue. Each press of key 4 clears one, and the state advances only
				// once none remain.
				if (player.hasMessage() && keyData == 4) {
					player.clearMessage();
					
					// If no more messages, show mission board
					if (!player.hasMessage()) {
						player.showMessage(mission.briefingText);
						state = 2;
					}
				}
			break;
			case 2:
				if (player.hasMessage() && keyData == 4) {
					player.clearMessage();
					
					// If no more messages, start game
					if (!player.hasMessage()) {
						state = 3;
						timer.start();
					}
				}
			break;
			case 3:
				// In-game state
				if (!player.hasMessage()) {
					// Keys 0-3 move up, down, left and right. The sound plays only when move
					// returns false.
					switch(keyData) {
						case 0 :
								if(!player.move(Player.DIR_UP))
									moveSound.play(1);break;
						case 1 :
								if(!player.move(Player.DIR_DOWN))
									moveSound.play(1);break;
						case 2 :
								if(!player.move(Player.DIR_LEFT))
									moveSound.play(1);break;
						case 3 :
								if(!player.move(Player.DIR_RIGHT))
									moveSound.play(1);break;
						// While a message is showing, key 4 clears it instead of spawning.
						case 4: player.spawnMonster();break;
					}//end switch case for player moving while in state 3
				} 
				else if (keyData == 4) 
					player.clearMessage();
				
				
			break;
			case 4:
					if(player.hasMessage() && keyData == 4) {
						player.clearMessage();
						
						// If no more messages, show player results
						if (!player.hasMessage()) {
							state = 7;
						}
					}
			
			break;
			// Time up (5) and failure (6) leave without advancing. Only the cleared state (7)
			// advances the mission and saves progress.
			case 5:
				if(keyData == 4) {
				stop();
				game.showScreen(3);
			}	
			break;
			case 6:
				if(keyData == 4) {
				stop();
				game.showScreen(3);
				}	
			break;
			case 7:
				if(keyData == 4) {
				stop();
				mission.clear();
				// The player is dropped so the next startLevel builds a new one.
				player = null;
				game.advanceMission();
				game.saveProgress();
				game.showScreen(3);
				}	
			break;
		}//end switch for state/keyData
		}
		public void loadSprites() {
		// Create tiles
		spriteGround = resources.getTile(3);
		spriteWall = resources.getTile(4);
		spriteTarget = resources.getTile(5);
		spriteCrate = resources.getTile(6);
		spriteKey = resources.getTile(1);
		spritePlayer = resources.getTile(2);
		waterSprite = resources.getSprite(64);
		textRenderer = new TextRenderer(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		textRenderer.wrapText = true;
		textRenderer.singleLine = false;
		textRenderer.lineSpacing = 2;
		}
	/**
	 * Draw order is tiles, items, monsters, hazards, player, then HUD and message panels. Later
	 * layers cover earlier ones.
	 */
	public void render(Graphics g) {
		try{
		// Clear screen
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());


		// Adjust view
		viewport.centerOn(player.posX, player.posY);
		
		// Render layer 0 first
		int x = originX; 
		int y = originY;
		g.setColor(0,0,0);
		for (int r = 0; r < viewport.viewHeight; r++) {
			for (int c = 0; c < viewport.viewWidth; c++) {
				int tileID = viewport.tileAt(c, r);
				// Tile -1 is filled with the black set just above.
				switch(tileID) {
					//nothing/black
					case  -1: g.fillRect(x, y, tileWidth, tileHeight);break;
					//ground
					case TILE_GROUND: spriteGround.draw(g, x, y);break;
					//wall
					case TILE_WALL: spriteWall.draw(g, x, y);break;
					//target
					case TILE_TARGET: spriteTarget.draw(g, x, y);break;
					//crate
					case TILE_CRATE: spriteCrate.draw(g, x, y);break;
					// Tiles 4 and 5 draw frames 0 and 1 of sprite 64. The grid tile is then
					// rewritten from blinkOn, so the next frame shows the other one.
					case 4: waterSprite.drawFrame(g, 0, x, y);
							viewport.setTileAt(c, r, (blinkOn) ? 4 : 5); 
							break;
					case 5: waterSprite.drawFrame(g, 1, x, y); 
							viewport.setTileAt(c, r, (blinkOn) ? 4 : 5); 
							break;
				}//end switch
				x += tileWidth;
				}//end for c
			x = originX;
			y += tileHeight;
			}//end for r
		
		//Render objects
			// Item layer
			Vector itemList = world.items.objects;
			// Objects outside the viewport are skipped. The player is always painted, and painted
			// last so it stays on top.
			for(int i = 0; i < itemList.size(); i ++) {
				GameObject item = (GameObject)itemList.elementAt(i);
				if(viewport.isVisible(item))
					paintObject(g, item);
				}
			// Monster layer
			
			Vector monsterList = world.monsters.objects;
			for(int i = 0; i < monsterList.size(); i ++) {
					GameObject monster = (GameObject)monsterList.elementAt(i);
					if(viewport.isVisible(monster))
					paintObject(g, monster);
				}
			// Hazard layer
			
			Vector hazardList = world.hazards.objects;
			for(int i = 0; i < hazardList.size(); i ++) {
					GameObject hazard = (GameObject)hazardList.elementAt(i);
					if(viewport.isVisible(hazard))
					paintObject(g, hazard);
				}
			
			paintObject(g, player);
			
		
		
		// Paint HUD pane
		int hudY = getHeight() - 20;
		g.setColor(0, 0, 0);
		g.fillRect(0, hudY, getWidth(), 20);
		
		//Paint keys
		if(player.hasRedKey)
		{
		g.setColor(255, 0, 0);
		g.fillRect(4, hudY+4, 12, 12);}
		if(player.hasGreenKey)
		{
		g.setColor(0, 255, 0);
		g.fillRect(20, hudY+4, 12, 12);}
		if(player.hasBlueKey)
		{
		g.setColor(0, 0, 255);
		g.fillRect(36, hudY+4, 12, 12);}
		if(player.hasYellowKey)
		{
		g.setColor(255, 255, 0);
		g.fillRect(52, hudY+4, 12, 12);}
		
		// Outlines are drawn after the fills, so every slot is framed whether or not the key is
		// held.
		g.setColor(100, 100, 100);
		g.drawRect(4, hudY+4, 12, 12);
		g.drawRect(20, hudY+4, 12, 12);
		g.drawRect(36, hudY+4, 12, 12);
		g.drawRect(52, hudY+4, 12, 12);
		
		// Render time remaining
		g.setColor(255, 255, 255);
		// The renderer is shared and keeps its settings between frames. Alignment, wrapping and
		// firstLine are reset here because the message code below changes them.
		textRenderer.alignFlags = (TextRenderer.ALIGN_VCENTER | TextRenderer.ALIGN_HCENTER);
			// Render the RIGHT area in the HUD pane
			textRenderer.wrapText = false;
			textRenderer.firstLine = 0;
			// singleLine is false, so "\n" splits each box into a label line and a value line.
			textRenderer.drawInArea(g, "JEWEL\n"+player.treasureCount+"/"+mission.score, 74, getHeight()-20, 20, 20);
			textRenderer.drawInArea(g, "TIME\n"+timer.count, 104, getHeight()-20, 20, 20);
			
			// Render the MESSAGE area if a message needs to be shown
			if(player.hasMessage()) {
				// Clear the area
				g.setColor(0, 0, 0);
				g.fillRect(0, getHeight() - 30, getWidth(), 30);
				
				// Render a white message
				g.setColor(255, 255, 255);
				// The area must be set before measureLines, because wrapping breaks at areaWidth.
				textRenderer.setArea(5, getHeight() - 25, getWidth() - 10, 20);
				String str = player.getTypedText();
				textRenderer.wrapText = true;
				// Only the last messageLines (2) lines stay visible. For example, 5 lines gives
				// firstLine 3, which shows lines 3 and 4.
				int lines = textRenderer.measureLines(str);
				
				// Scroll so that only the last lines of the message are shown
				if(lines > messageLines)
					textRenderer.firstLine = lines - messageLines;
				else
					textRenderer.firstLine = 0;
					
				textRenderer.alignFlags = (TextRenderer.ALIGN_TOP | TextRenderer.ALIGN_LEFT);
				textRenderer.drawInArea(g, str, 5, getHeight() - 25, getWidth() - 10, 20);
				}
			
			// Render the LEFT area - the mission status - using the centered format
			textRenderer.wrapText = false;
			// The panels below are drawn after the message area and cover it for states 0, 5, 6
			// and 7.
			textRenderer.alignFlags = (TextRenderer.ALIGN_VCENTER | TextRenderer.ALIGN_HCENTER);
			if(state==0)
			{
				// Show mission statement if we are at the initial stage
				
				// Clear background
				g.setColor(0, 0, 0);
				g.fillRect(0, getHeight() - 30, getWidth(), 30);
				
				// Show mission statement
				g.setColor(255, 255, 255);
				textRenderer.drawInArea(g,
					"MISSION " + mission.id + "\n\"" + mission.title + "\"",
					0, getHeight() - 25, getWidth(), 20);
			}//end state 0 condition
			
			if(state==5)
			{
				// Clear background
				g.setColor(0, 0, 0);
				g.fillRect(0, getHeight() - 30, getWidth(), 30);
				
				// Show blinking status message
				g.setColor(255, 255, 255);
				if(blinkOn)
				textRenderer.drawInArea(g,
					"TIME\'S UP", 0, getHeight() - 25, getWidth(), 20);
			}
			if(state==6)
			{
				// Clear background
				g.setColor(0, 0, 0);
				g.fillRect(0, getHeight() - 30, getWidth(), 30);
				
				// Show blinking status message
				g.setColor(255, 255, 255);
				if(blinkOn)
				textRenderer.drawInArea(g,
					"MISSION FAILED", 0, getHeight() - 25, getWidth(), 20);
			}
			if(state==7)
			{
				// Clear background
				g.setColor(0, 0, 0);
				g.fillRect(0, getHeight() - 30, getWidth(), 30);
				
				// Show blinking status message
				g.setColor(255, 255, 255);
				if(blinkOn)
				textRenderer.drawInArea(g,
					"MISSION CLEARED", 0, getHeight() - 25, getWidth(), 20);
			}
	}
	catch(Exception e){}		
		}//end render method
		
		
	// Paint a single object from the board
	private void paintObject(Graphics g, GameObject obj) {
		// Get object location in viewport coordinates
		Point loc = viewport.toViewCoords(obj);
		// A view cell maps to 20 px tiles shifted by the origin. For example, view cell (3, 2)
		// maps to (54, 34).
		int objX = originX + loc.x * tileWidth;
		int objY = originY + loc.y * tileHeight;
		
		// Types not listed here draw nothing.
		switch(obj.type) {
			case 1 : resources.getSprite(50).drawFrame(g, obj.state, objX, objY); break;
			case 2 : resources.getSprite(52).drawFrame(g, obj.state, objX, objY); break;
			case 3 : resources.getSprite(51).drawFrame(g, obj.state, objX, objY); break;
			case 4 : resources.getSprite(53).drawFrame(g, obj.state, objX, objY); break;
			case 5 : resources.getSprite(54).drawFrame(g, obj.state, objX, objY); break;
			case 6 : resources.getSprite(56).drawFrame(g, obj.state, objX, objY); break;
			case 7 : resources.getSprite(57).drawFrame(g, obj.state, objX, objY); break;
			case 8 : resources.getSprite(55).drawFrame(g, obj.state, objX, objY); break;
			case 9 : resources.getSprite(68).drawFrame(g, obj.state, objX, objY); break;
			case 10 : resources.getSprite(69).drawFrame(g, obj.state, objX, objY); break;
			case 11 : resources.getSprite(70).drawFrame(g, obj.state, objX, objY); break;
			case 12 : resources.getSprite(72).drawFrame(g, obj.state, objX, objY); break;
			case 13 : resources.getSprite(60).drawFrame(g, obj.state, objX, objY); break;
			case 14 : 
				// the frame is picked by the extra value
				switch(obj.extra) {
					// Type 14 ignores obj.state. Extras 18-21 pick frames 0-3 of sprite 58, and
					// any other extra draws nothing.
					case 18 : resources.getSprite(58).drawFrame(g, 0, objX, objY); break;
					case 19 : resources.getSprite(58).drawFrame(g, 1, objX, objY); break;
					case 20 : resources.getSprite(58).drawFrame(g, 2, objX, objY); break;
					case 21 : resources.getSprite(58).drawFrame(g, 3, objX, objY); break;
					}
				break;
			case 15 : resources.getSprite(66).drawFrame(g, obj.state, objX, objY); break;
			case 16 : resources.getSprite(67).drawFrame(g, obj.state, objX, objY); break;
			case 22 : 
				// Painting overwrites the object's state with the blink phase. Types 22 and 27
				// alternate frames 0 and 1.
				obj.state = (blinkOn) ? 1 : 0;
				resources.getSprite(64).drawFrame(g, obj.state, objX, objY); 
				break;
			case 23 : resources.getSprite(62).drawFrame(g, obj.state, objX, objY); break;
			case 24 : resources.getSprite(61).drawFrame(g, obj.state, objX, objY); break;
			case 25 : resources.getSprite(59).drawFrame(g, obj.state, objX, objY); break;
			case 26 : resources.getSprite(63).drawFrame(g, obj.state, objX, objY); break;
			case 27 :obj.state = (blinkOn) ? 1 : 0;
				resources.getSprite(65).drawFrame(g, obj.state, objX, objY);
			break;
				
				
				
			}
		}

}//end MissionScreen
