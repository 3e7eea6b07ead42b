package unnamed;

import com.nokia.mid.sound.Sound;

import java.util.Vector;

/**
 * Test helper: a Board made from map rows (0 floor, 1 wall) and object lines in the missions'
 * id/type/x/y/info form.
 */
final class Level {
    static final String[] ROOM = {
        "1111111",
        "1000001",
        "1000001",
        "1000001",
        "1111111",
    };

    static Board board(String[] rows, String[] items, String[] hazards) {
        LevelData data = new LevelData();
        data.setSize(rows[0].length(), rows.length);
        data.tileData = new byte[data.width * data.height];
        for (int i = 0; i < data.tileData.length; i++) {
            data.tileData[i] = (byte) (rows[i / data.width].charAt(i % data.width) - '0');
        }
        data.itemNames = lines(items);
        data.hazardNames = lines(hazards);
        Board board = new Board();
        board.load(data);
        board.setSounds(new Sound(500, 10), new Sound(200, 10));
        return board;
    }

    /** A player of the given type (1 bomber, 2 giant, 3 pirate) placed on the board. */
    static Player player(Board board, int type, int x, int y) {
        Player player = new Player(0, type, 0, 0);
        board.setPlayer(player);
        player.moveTo(x, y);
        return player;
    }

    /** Types the player's message out, as the screen does, then clears it, as fire does. */
    static String message(Player p) {
        String text = "";
        while (p.hasMessage() && !text.equals(p.getTypedText())) {
            text = p.getTypedText();
        }
        p.clearMessage();
        return text;
    }

    private static Vector lines(String[] lines) {
        Vector v = new Vector();
        for (int i = 0; i < lines.length; i++) {
            v.addElement(lines[i]);
        }
        return v;
    }
}
