/*
 * Mutable holder pairing an English word with its meaning, filled by the two-argument constructor
 * or the setters; the no-argument constructor leaves both fields null.
 */
package com.beldaro.kbc.model;

public class OFflineTestData {
    String EnglishWord;
    String Meaning;

    public OFflineTestData() {
    }

    public OFflineTestData(String englishWord, String meaning) {
        EnglishWord = englishWord;
        Meaning = meaning;
    }

    public String getEnglishWord() {
        return EnglishWord;
    }

    public void setEnglishWord(String englishWord) {
        EnglishWord = englishWord;
    }

    public String getMeaning() {
        return Meaning;
    }

    public void setMeaning(String meaning) {
        Meaning = meaning;
    }
}
