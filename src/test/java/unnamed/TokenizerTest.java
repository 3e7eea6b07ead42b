/*
 * Checks Tokenizer's splitting: an empty token between adjacent delimiters, no token after a
 * trailing delimiter, none for an empty string, and each delimiter kept on the end of its token
 * when delimiters are returned.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Tokenizer splits mission lines and object strings. */
public class TokenizerTest {

    @Test
    public void consecutiveDelimitersGiveEmptyTokensAndATrailingOneNone() {
        Tokenizer t = new Tokenizer("a//b/", "/");
        assertEquals(3, t.countTokens());
        assertEquals("a", t.nextToken());
        assertEquals("", t.nextToken());
        assertEquals("b", t.nextToken());
        assertFalse(t.hasMoreTokens());
        assertFalse(new Tokenizer("", "/").hasMoreTokens());
        assertEquals(0, new Tokenizer("", "/").countTokens());
    }

    @Test
    public void returnedDelimitersStayOnTheirToken() {
        Tokenizer t = new Tokenizer("a/b", "/", true);
        assertEquals("a/", t.nextToken());
        assertEquals("b", t.nextToken());
    }
}
