package unnamed;

import java.io.InputStream;

/**
 * This class is to get the resource as byte array using
 * a supplied path string, it handles most of the coresponding 
 * stream reading stuff, so that all other methods only have 
 * to deal with a byte array when it comes to reading data 
 * from a text or binary file.
 *
 */
public class ResourceReader {
	
  public static byte[] readResource(String path) throws Exception {
      // The absolute path is resolved from the root of the application's resources.
      Class sample = new ResourceReader().getClass();
      InputStream inputStream = null;
      int bytesRead = 0;
      int bytesReadTotal = 0;
      byte[] temp = new byte[4096]; 
      byte[] content = null;
      
      // Obtain an input stream to read from
      inputStream = sample.getResourceAsStream(path);
      // Read the content as a byte array
      if (inputStream != null) {
          // Read once to determine the length of the stream
          int length = 0;
          // InputStream gives no size, so the stream is read once to measure it and then reopened
          // to fill an exact-size array.
          while (true) {
              bytesRead = inputStream.read(temp);
              if (bytesRead > 0) {
                  length = length + bytesRead;
              }
              else {
                  break;
              }
          }
          inputStream.close();
          // Open a new stream and read all the data to the bytes array
          inputStream = sample.getResourceAsStream(path);
          content = new byte[length];
          int offset = 0;
          while (offset < length) {
              int count = inputStream.read(content, offset, length - offset);
              // If the second read ends early, the rest of the array stays zero.
              if (count <= 0) {
                  break;
              }
              offset = offset + count;
          }
          inputStream.close();
      }
      
      // Returns null when the resource is missing, or an empty array for an empty resource.
      return content;
  } 
  
}
