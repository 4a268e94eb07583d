/*
 * Turns romanized keyboard text into Devanagari by running a fixed chain of whole-string
 * replacements. Each String.replace changes every occurrence before the next rule sees the result.
 * Vowels are mapped first; consonants then become the consonant plus a virama; digraph rules merge
 * neighbours into aspirated or other letters; signs, punctuation and digits follow. Last, a virama
 * followed by a vowel becomes a matra, so "kaa" ends as "का". Rule order is the logic: moving a
 * line can stop later rules from matching text that earlier rules produce.
 */
package com.soldedor.util;

/**
 * Converts romanized keyboard input to Devanagari text.
 */
public class Transliterator {

    /**
     * Transliterate romanized text to Unicode Devanagari.
     *
     * @param d_label The input text from the keyboard
     * @return Translated Unicode string
     */
    public static String transliterate(String d_label) {
        // d_label must not be null, since replace is called on it; an empty string passes through
        // unchanged.
        String e_label = d_label;
        e_label = e_label.replace("a", "\u0905"); // अ
        e_label = e_label.replace("A", "\u0906"); // आ
        // Two short a's join into the long vowel, so "aa" and "A" give the same result; the same
        // pattern handles ii and uu below.
        e_label = e_label.replace("\u0905\u0905", "\u0906");
        e_label = e_label.replace("i", "\u0907"); // इ
        e_label = e_label.replace("I", "\u0908"); // ई
        e_label = e_label.replace("\u0907\u0907", "\u0908");
        e_label = e_label.replace("u", "\u0909"); // उ
        e_label = e_label.replace("U", "\u090a"); // ऊ
        e_label = e_label.replace("\u0909\u0909", "\u090a");
        e_label = e_label.replace("e", "\u090f"); // ए
        e_label = e_label.replace("E", "\u0910"); // ऐ
        // This runs after i is mapped, so "ai" becomes अइ and then ऐ, the same result as "E".
        e_label = e_label.replace("\u0905\u0907", "\u0910");
        e_label = e_label.replace("o", "\u0913"); // ओ
        e_label = e_label.replace("O", "\u0913");
        e_label = e_label.replace("\u0905\u0909", "\u0914");
        // Consonants get a trailing virama so that a later vowel can turn it into a matra. Lower
        // and upper case mostly map to the same letter, but t, d, n and s map to different letters
        // from T, D, N and S.
        e_label = e_label.replace("k", "\u0915\u094d"); // क्
        e_label = e_label.replace("K", "\u0915\u094d");
        // Only क gets this early merge: "ka" becomes kअ, then क्अ, then क. Other consonants reach
        // the same result through the zero-width-space step at the end.
        e_label = e_label.replace("\u0915\u094d\u0905", "\u0915");
        e_label = e_label.replace("q", "\u0915\u094d");
        e_label = e_label.replace("Q", "\u0915\u094d");
        e_label = e_label.replace("g", "\u0917\u094d"); // ग्
        e_label = e_label.replace("G", "\u0917\u094d");
        e_label = e_label.replace("c", "\u091a\u094d"); // च्
        e_label = e_label.replace("C", "\u091a\u094d");
        e_label = e_label.replace("j", "\u091c\u094d"); // ज्
        e_label = e_label.replace("J", "\u091c\u094d");
        e_label = e_label.replace("z", "\u091c\u094d");
        e_label = e_label.replace("Z", "\u091c\u094d");
        e_label = e_label.replace("T", "\u091f\u094d"); // ट्
        e_label = e_label.replace("D", "\u0921\u094d"); // ड्
        e_label = e_label.replace("N", "\u0923\u094d"); // ण्
        e_label = e_label.replace("t", "\u0924\u094d"); // त्
        e_label = e_label.replace("d", "\u0926\u094d"); // द्
        e_label = e_label.replace("n", "\u0928\u094d"); // न्
        e_label = e_label.replace("p", "\u092a\u094d"); // प्
        e_label = e_label.replace("P", "\u092a\u094d");
        e_label = e_label.replace("f", "\u092b\u094d"); // फ्
        e_label = e_label.replace("F", "\u092b\u094d");
        e_label = e_label.replace("b", "\u092c\u094d"); // ब्
        e_label = e_label.replace("B", "\u092c\u094d");
        e_label = e_label.replace("m", "\u092e\u094d"); // म्
        e_label = e_label.replace("M", "\u092e\u094d");
        e_label = e_label.replace("y", "\u092f\u094d"); // य्
        e_label = e_label.replace("Y", "\u092f\u094d");
        e_label = e_label.replace("r", "\u0930\u094d"); // र्
        e_label = e_label.replace("R", "\u0930\u094d");
        e_label = e_label.replace("l", "\u0932\u094d"); // ल्
        e_label = e_label.replace("L", "\u0932\u094d");
        e_label = e_label.replace("v", "\u0935\u094d"); // व्
        e_label = e_label.replace("V", "\u0935\u094d");
        e_label = e_label.replace("w", "\u0935\u094d");
        e_label = e_label.replace("W", "\u0935\u094d");
        e_label = e_label.replace("s", "\u0938\u094d"); // स्
        e_label = e_label.replace("S", "\u0937\u094d"); // ष्
        e_label = e_label.replace("h", "\u0939\u094d"); // ह्
        e_label = e_label.replace("H", "\u0939\u094d");
        // Each consonant with a virama followed by ह् becomes its aspirated letter, which needs
        // both the consonant and the h mappings above; "kha" goes through क्ह्अ to ख्अ.
        e_label = e_label.replace("\u0915\u094d\u0939\u094d", "\u0916\u094d");
        e_label = e_label.replace("\u0917\u094d\u0939\u094d", "\u0918\u094d");
        // n followed by g merges to ङ्. This runs after the gh rule, so "ngh" has already become
        // न्घ् and is not touched here.
        e_label = e_label.replace("\u0928\u094d\u0917\u094d", "\u0919\u094d");
        e_label = e_label.replace("\u091a\u094d\u0939\u094d", "\u091b\u094d");
        e_label = e_label.replace("\u091b\u094d\u0939", "\u091b\u094d");
        e_label = e_label.replace("\u091b\u094d\u094d", "\u091b\u094d");
        e_label = e_label.replace("\u091c\u094d\u0939\u094d", "\u091d\u094d");
        // y followed by n becomes ञ्, but the virama of the original न् is left behind, giving
        // ञ््; the double-virama rule below collapses it.
        e_label = e_label.replace("\u092f\u094d\u0928", "\u091e\u094d");
        e_label = e_label.replace("\u0928\u094d\u091c\u094d", "\u091e\u094d");
        e_label = e_label.replace("\u091e\u094d\u094d", "\u091e\u094d");
        e_label = e_label.replace("\u091f\u094d\u0939\u094d", "\u0920\u094d");
        e_label = e_label.replace("\u095c\u094d\u0939\u094d", "\u095d\u094d");
        e_label = e_label.replace("\u0921\u094d\u0939\u094d", "\u0922\u094d");
        e_label = e_label.replace("\u0924\u094d\u0939\u094d", "\u0925\u094d");
        e_label = e_label.replace("\u0926\u094d\u0939\u094d", "\u0927\u094d");
        e_label = e_label.replace("\u092a\u094d\u0939\u094d", "\u092b\u094d");
        e_label = e_label.replace("\u092c\u094d\u0939\u094d", "\u092d\u094d");
        e_label = e_label.replace("\u0938\u094d\u0939\u094d", "\u0936\u094d");
        e_label = e_label.replace("\u0937\u094d\u0939\u094d", "\u0936\u094d");
        e_label = e_label.replace("\u0915\u094d\u091b\u094d\u092f", "\u0915\u094d\u0937\u094d"); // क्ष्
        e_label = e_label.replace("\u0915\u094d\u0937\u094d\u094d", "\u0915\u094d\u0937\u094d");
        // "gy" arrives as ग्य्. Its first three code points turn into ज्ञ् and leave a spare
        // virama, which the next rule removes; the क्ष् rule above works the same way.
        e_label = e_label.replace("\u0917\u094d\u092f", "\u091c\u094d\u091e\u094d"); // ज्ञ्
        e_label = e_label.replace("\u091c\u094d\u091e\u094d\u094d", "\u091c\u094d\u091e\u094d");
        // x is expanded after the aspirate rules, so the स् it produces is not merged with a
        // following ह्.
        e_label = e_label.replace("x", "\u0915\u094d\u0938\u094d");
        e_label = e_label.replace("X", "\u0915\u094d\u0938\u094d");
        // These rules drop a zero-width space placed before a consonant or conjunct. The method
        // itself inserts U+200B only in the matra step, so here they act on zero-width spaces
        // already present in the input.
        e_label = e_label.replace("\u200b\u0915", "\u0915");
        e_label = e_label.replace("\u200b\u0916", "\u0916");
        e_label = e_label.replace("\u200b\u0917", "\u0917");
        e_label = e_label.replace("\u200b\u0918", "\u0918");
        e_label = e_label.replace("\u200b\u0919", "\u0919");
        e_label = e_label.replace("\u200b\u091a", "\u091a");
        e_label = e_label.replace("\u200b\u091b", "\u091b");
        e_label = e_label.replace("\u200b\u091c", "\u091c");
        e_label = e_label.replace("\u200b\u091d", "\u091d");
        e_label = e_label.replace("\u200b\u091e", "\u091e");
        e_label = e_label.replace("\u200b\u091f", "\u091f");
        e_label = e_label.replace("\u200b\u0920", "\u0920");
        e_label = e_label.replace("\u200b\u0921", "\u0921");
        e_label = e_label.replace("\u200b\u0922", "\u0922");
        e_label = e_label.replace("\u200b\u0923", "\u0923");
        e_label = e_label.replace("\u200b\u0924", "\u0924");
        e_label = e_label.replace("\u200b\u0925", "\u0925");
        e_label = e_label.replace("\u200b\u0926", "\u0926");
        e_label = e_label.replace("\u200b\u0927", "\u0927");
        e_label = e_label.replace("\u200b\u0928", "\u0928");
        e_label = e_label.replace("\u200b\u092a", "\u092a");
        e_label = e_label.replace("\u200b\u092b", "\u092b");
        e_label = e_label.replace("\u200b\u092c", "\u092c");
        e_label = e_label.replace("\u200b\u092d", "\u092d");
        e_label = e_label.replace("\u200b\u092e", "\u092e");
        e_label = e_label.replace("\u200b\u092f", "\u092f");
        e_label = e_label.replace("\u200b\u0930", "\u0930");
        e_label = e_label.replace("\u200b\u0932", "\u0932");
        e_label = e_label.replace("\u200b\u0935", "\u0935");
        e_label = e_label.replace("\u200b\u0938", "\u0938");
        e_label = e_label.replace("\u200b\u0937", "\u0937");
        e_label = e_label.replace("\u200b\u0936", "\u0936");
        e_label = e_label.replace("\u200b\u0939", "\u0939");
        e_label = e_label.replace("\u200b\u0915\u094d\u0937", "\u0915\u094d\u0937");
        e_label = e_label.replace("\u200b\u0924\u094d\u0930", "\u0924\u094d\u0930");
        e_label = e_label.replace("\u200b\u091c\u094d\u091e", "\u091c\u094d\u091e");
        // ' and " become anusvara and chandrabindu. The next rules remove a virama in front of
        // either sign, so "k'" ends as कं, and a doubled anusvara becomes chandrabindu.
        e_label = e_label.replace("'", "\u0902"); // ं
        e_label = e_label.replace("\"", "\u0901"); // ँ
        e_label = e_label.replace("\u094d\u0902", "\u0902");
        e_label = e_label.replace("\u094d\u0901", "\u0901");
        e_label = e_label.replace("\u0902\u0902", "\u0901");
        // By this point "+om" reads +ओम्, which becomes ॐ; an anusvara directly after it is
        // dropped.
        e_label = e_label.replace("+\u0913\u092e\u094d", "\u0950"); // ॐ
        e_label = e_label.replace("\u0950\u0902", "\u0950");
        e_label = e_label.replace("\u200b ", " ");
        e_label = e_label.replace("\u200b\u0902", "\u0902");
        e_label = e_label.replace("\u200b\u0903", "\u0903");
        // ":" becomes visarga and loses any virama before it, so the consonant in front keeps its
        // inherent vowel.
        e_label = e_label.replace(":", "\u0903"); // ः
        e_label = e_label.replace("\u094d\u0903", "\u0903");
        // A period, "|" and a backslash all become a danda, and two dandas become the double
        // danda; ASCII digits then map to Devanagari digits.
        e_label = e_label.replace(".", "\u0964"); // ।
        e_label = e_label.replace("|", "\u0964");
        e_label = e_label.replace("\u094d\u0964", "\u0964");
        e_label = e_label.replace("\\", "\u0964");
        e_label = e_label.replace("\u0964\u0964", "\u0965"); // ॥
        e_label = e_label.replace("0", "\u0966");
        e_label = e_label.replace("1", "\u0967");
        e_label = e_label.replace("2", "\u0968");
        e_label = e_label.replace("3", "\u0969");
        e_label = e_label.replace("4", "\u096a");
        e_label = e_label.replace("5", "\u096b");
        e_label = e_label.replace("6", "\u096c");
        e_label = e_label.replace("7", "\u096d");
        e_label = e_label.replace("8", "\u096e");
        e_label = e_label.replace("9", "\u096f");
        // "hai" reaches this point as ह्ऐ and becomes है.
        e_label = e_label.replace("\u0939\u094d\u0910", "\u0939\u0948");
        e_label = e_label.replace("\u0939\u094d\u0910", "\u0939\u0948");
        e_label = e_label.replace("\u0919\u094d\u0939\u094d", "\u0939\u0902");
        e_label = e_label.replace("\u0919\u094d\u0939", "\u0939\u0902");
        // A plus sign marks vocalic letters: "+l" gives ऌ, and "+r" after a consonant gives the ृ
        // matra, so "k+r" goes from क्+र् to कृ. The matra rule must run before the standalone ऋ
        // rule.
        e_label = e_label.replace("+\u0932\u094d", "\u090c");
        e_label = e_label.replace("\u094d\u090b", "\u0943");
        e_label = e_label.replace("\u094d\u0960", "\u0944");
        e_label = e_label.replace("\u094d\u090c", "\u0962");
        e_label = e_label.replace("\u094d+\u0930\u094d", "\u0943");
        e_label = e_label.replace("+\u0930\u094d", "\u090b");
        // A following इ lengthens ऋ to ॠ and ृ to ॄ, so "+ri" ends as ॠ.
        e_label = e_label.replace("\u090b\u0907", "\u0960");
        e_label = e_label.replace("\u0943\u0907", "\u0944");
        // A virama before a space is dropped, so a word that ends in a consonant shows its
        // inherent vowel.
        e_label = e_label.replace("\u094d ", " ");

        // Vowel diacritics (matras)
        e_label = e_label.replace("\u094d\u0905", "\u200b");
        // The line above turns virama + अ into U+200B, a zero-width space, which is removed at the
        // end when no other vowel follows. The rules below turn virama + vowel into the
        // matching matra.
        e_label = e_label.replace("\u094d\u0906", "\u093e"); // ा
        // A zero-width space left by virama plus अ, when followed by one more अ, becomes ा.
        e_label = e_label.replace("\u200b\u0905", "\u093e"); // ा
        e_label = e_label.replace("\u094d\u0907", "\u093f"); // ि
        e_label = e_label.replace("\u094d\u0908", "\u0940"); // ी
        e_label = e_label.replace("\u093f\u0907", "\u0940");
        e_label = e_label.replace("\u0941\u0909", "\u0942"); // ू
        // A zero-width space followed by उ becomes ौ, and one followed by इ becomes ै below.
        e_label = e_label.replace("\u200b\u0909", "\u094c"); // ौ
        e_label = e_label.replace("\u094d\u0909", "\u0941"); // ु
        e_label = e_label.replace("\u094d\u090a", "\u0942"); // ू
        e_label = e_label.replace("\u094d\u090f", "\u0947"); // े
        e_label = e_label.replace("\u094d\u0910", "\u0948"); // ै
        e_label = e_label.replace("\u200b\u0907", "\u0948"); // ै
        e_label = e_label.replace("\u094d\u0913", "\u094b"); // ो
        e_label = e_label.replace("\u094d\u0914", "\u094c"); // ौ
        // The lookbehind removes a zero-width space only when it directly follows a consonant in
        // U+0915–U+0939 or U+0958–U+095F, which leaves the consonant with its inherent a. "kha",
        // which reaches this line as ख plus U+200B, ends as ख. A zero-width space after any other
        // character stays.
        e_label = e_label.replaceAll("(?<=[\u0915-\u0939\u0958-\u095f])\u200b", "");

        return e_label;
    }
}
