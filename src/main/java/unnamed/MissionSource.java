package unnamed;

/**
 * Mission source acts as the data source of a game, it can be any 
 * type of protocol as long as it implements this interface, but 
 * it must be able to parse the all the properties of a particular 
 * level correctly.
 * 
 * <p>
 * Take a look at the MissionLoader class for reference.
 * 
 *
 */
public interface MissionSource {
    /**
     * Returns the mission with the given number.
     * 
     * @param id number of the mission.
     * @return the mission data, or null if it could not be loaded.
     */
    public LevelData load(int id);
}
