package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** Utility used to load/store persistent settings. */
public class Settings {
    
    private static String storeName = "configuration";  // Record store name
    
    private static Settings instance;
    private RecordStore store = null;    // Record store
    private Hashtable values;            // Key/value pairs
    private boolean dirty = false;       // Changes?
    
    
    private Settings() {
       values = new Hashtable(); 
    }
    
    /**
     * Created on first use. Later calls return the same instance and its in-memory table.
     */
    public static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }   
        return instance;
    }
    
    /**
     * Each record holds one pair, key first, then value, both written with writeUTF. Loaded pairs
     * overwrite equal keys, and keys already in memory stay. An error stops the loop, and the
     * store is closed either way.
     */
    public void load() {
        // open the store
        openStore();
        // load all rows
        try {
            RecordEnumeration e = this.store.enumerateRecords(null, null, false); // no filter and comparator
            while (e.hasNextElement()) {
                // get the pair
                byte[] rec = e.nextRecord();
                ByteArrayInputStream bais = new ByteArrayInputStream(rec);
                DataInputStream dis = new DataInputStream(bais);

                // we store key-value pairs
                String key = dis.readUTF();
                String val = dis.readUTF();
                
                // save in local structure in memory
                this.values.put(key, val);
            }
            e.destroy();
        }
        catch (RecordStoreException e) { e.printStackTrace(); } 
        catch (IOException e) { e.printStackTrace(); }
        
        // close store
        closeStore();
    }
    
    /**
     * Does nothing unless put was called since the last save. Otherwise every old record is
     * deleted and one record per key is written, so the store mirrors the table. After a store
     * error the table stays marked as changed.
     */
    public void save() {
        if (!this.dirty) return;
        boolean failed = false;
        
        // open the store
        openStore();
        
        // cleanup: get all rows ids
        int[] recIds = null;
        try {
            // Record ids are collected first and deleted afterwards, so the enumeration is not
            // walked while records are removed.
            int n = store.getNumRecords();

            // create the array for holding all records
            if (n > 0) {
                recIds = new int[n];
                RecordEnumeration e = this.store.enumerateRecords(null, null, false);
                int i = 0;
                while (e.hasNextElement()) {
                    recIds[i] = e.nextRecordId();
                    i++;
                }
                e.destroy();
            }
            
        } catch (RecordStoreException e) { e.printStackTrace(); failed = true; }
        
        // delete old rows
        if (recIds != null) {
            for (int d = 0; d < recIds.length; d++) {
                try {
                    store.deleteRecord(recIds[d]);
                } catch (RecordStoreException e) { e.printStackTrace(); failed = true; }
            }
        }
        
        
        // save all values
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        
        Enumeration keys = this.values.keys();
        while (keys.hasMoreElements()) {
            try {
                // the key
                String key = (String) keys.nextElement();
                
                // the value
                String val = (String) this.values.get(key);
                // Resetting the buffer keeps each record to exactly one pair, even after a pair
                // that failed. Without it, a record would also repeat earlier pairs.
                baos.reset();
                dos.writeUTF(key);
                dos.writeUTF(val);
                byte buffer[] = baos.toByteArray();
                
                // add row
                store.addRecord(buffer, 0, buffer.length);
            }
            catch (IOException e) { e.printStackTrace(); failed = true; } 
            catch (RecordStoreException e) { e.printStackTrace(); failed = true; }
        }
        
        // close store
        closeStore();
        // clear, unless a record failed
        dirty = failed;
    }
    
    /**
     * Returns null for a key that was never loaded or put.
     */
    public String get(String key) {
        return (String) values.get(key);
    }
    
    /**
     * Hashtable rejects a null key or value with a NullPointerException.
     */
    public void put(String key, String value) {
        values.put(key, value);
        dirty = true;
    }
    
    /**
     * The true argument creates the store when it does not exist yet.
     */
    private void openStore() {
        if (this.store == null) {
            try {
                this.store = RecordStore.openRecordStore(
                	Settings.storeName , true);
            }
            catch (RecordStoreException e) { e.printStackTrace(); }
        }
    }
    
    // Closes record store
    private void closeStore() {
        if (this.store != null) {
            try {
                this.store.closeRecordStore();
            }
            catch (RecordStoreException e) { e.printStackTrace(); } 
            finally {
                // Cleared even when closing fails, so the next openStore opens the store again.
                this.store = null;
            }
        }
    }

    
    
}
