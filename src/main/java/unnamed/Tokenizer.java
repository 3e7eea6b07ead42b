package unnamed;

import java.util.NoSuchElementException;

/**
 * The Tokenizer is used to parse strings.
 *
 */
public class Tokenizer {
	/**
	 * Unlike StringTokenizer, consecutive delimiters yield an empty token between them. A single
	 * trailing delimiter yields no extra token. For example, "a//b/" gives "a", "", "b".
	 */
	private int position;
	private int tokenCount;
	private String input;
	private String delimiters;
	private int length;
	private int tokensRead = 0;
	
	private static final String WHITESPACE = " \t\n\r\f";
	
	private boolean returnDelimiters = false;
    
    /**
     * Creates a tokenizer that does not return the delimiters.
     * @param input the string to be parsed.
     * @param delimiter any type of delimiters that defined.
     */
    public Tokenizer(String input, String delimiter) {
        this(input, delimiter, false);
    }
    
    /**
     * Secondary delimiter constructor.
     * @param input the string to be parsed.
     * @param delimiters any type of delimiters that defined.
     * @param returnDelimiters set to append the delimiter to each returned token
     */
    public Tokenizer(String input, String delimiters, boolean returnDelimiters) {
        this.returnDelimiters = returnDelimiters;
        this.delimiters = delimiters;
        this.input = input;
        this.length = input.length();
        this.position = 0;
        this.tokenCount = -1;
    }
    
    /**
     * Calculates the number of tokens in the string.
     * @return total number of tokens in String.
     */
    public int countTokens() {
        char c;
        // The count is computed once and cached. It counts delimiters, ignoring a trailing one,
        // and adds one: "a/b/" gives 2. Empty input gives 0.
        if (tokenCount == -1) {
            // Calculates and keeps the token count
            int count = 0;
            // Repeats through each character to identify delimiters
            // ignoring the last one
            int countedLength = (length > 0 && isDelimiter(input.charAt(length-1)) ? length-1 : length);
            for (int i=0; i<countedLength; i++) {
                c = input.charAt(i);
                if (isDelimiter(c)) {
                    count++;
                }
            }
            tokenCount = (length > 0 ? count + 1 : 0); // End of content
        }
        return tokenCount;
    }
    
    /**
     * Checks if there are more tokens available from 
     * the StringTokenizer's string.
     * 
     * @return <code>true</code> if the content of this <code>StringTokenizer</code>
     * object contains at least one more token; otherwise, <code>false</code>.
     */
    public boolean hasMoreTokens() {
        // This is true while unread characters remain, so an empty input yields no tokens at all.
        if (position < length) {
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Returns the next token from this string tokenizer.
     * @return the next token from this StringTokenizer.
     * @throws NoSuchElementException - if there are no more tokens in this tokenizer's string.
     */
    public String nextToken() {
        if (hasMoreTokens()) {
            StringBuffer token = new StringBuffer();
            // Repeats until finds a delimiter
            while ((position < length) && (!isDelimiter(input.charAt(position)))) {
                token = token.append(input.charAt(position));
                position++;
            }
            // The delimiter is appended to the token instead of being returned on its own. With
            // "/", the input "a/b" gives "a/" and then "b".
            if ((returnDelimiters) && (position < length)) {
                // Return the delimiter
                token = token.append(input.charAt(position));            	
            }
            // This steps over the delimiter. At the end of input it moves position past length,
            // which still reads as no more tokens.
            position++;
            return token.toString();
        }
        else {
            throw new NoSuchElementException("No more token");
        }
    }
    
    /**
     * Checks if a character if is one of the String's delimiters.
     * @param c the character to be checked.
     */
    private boolean isDelimiter(char c) {
        if (delimiters.indexOf(c) > -1) {
            return true;
        }
        else {
            return false;
        }
    }
}
