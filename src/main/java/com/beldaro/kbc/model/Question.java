/*
 * Holds one question's text, its four option texts and its answer, all set once in the constructor
 * and read through getters. Nothing here checks that the answer equals one of the options.
 * GameTest asserts this for each drawn question.
 */
package com.beldaro.kbc.model;

/**
 * One quiz question with its four options. The answer holds the text of the right option.
 */
public class Question {
    /**
     * The fields are package-private and have no setters, so code outside this package can only
     * read them.
     */
    String Question;
    String OptionA;
    String OptionB;
    String OptionC;
    String OptionD;
    String Answer;

    public Question(String question, String optionA, String optionB, String optionC, String optionD, String answer) {
        Question = question;
        OptionA = optionA;
        OptionB = optionB;
        OptionC = optionC;
        OptionD = optionD;
        Answer = answer;
    }

    public String getQuestion() {
        return Question;
    }

    public String getOptionA() {
        return OptionA;
    }

    public String getOptionB() {
        return OptionB;
    }

    public String getOptionC() {
        return OptionC;
    }

    public String getOptionD() {
        return OptionD;
    }

    public String getAnswer() {
        // GameTest.right finds the right option view by exact text equality with this value, so it
        // must match one option string character for character.
        return Answer;
    }
}
