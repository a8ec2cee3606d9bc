/*
 * Holds one game from the server's list as plain strings that Gson fills, read back through
 * getters with no parsing or checks. A key that is missing from the JSON leaves its field null.
 */
package com.cyvevex.team;

/**
 * One game of the list that the games server sends; Gson fills the fields from the JSON keys of
 * the same names.
 */
public class Game {

    private String title;
    private String team1;
    private String team2;
    /**
     * The date and time stay as the text the server sent. The tests write them with the patterns
     * MMM dd and hh:mm aa.
     */
    private String date;
    private String time;
    private String image1;
    private String image2;
    /**
     * Each players string holds names separated by ", ", and the game screen shows them one per
     * line.
     */
    private String players1;
    private String players2;
    private String body1;
    private String body2;
    private String body3;

    public String getTitle() {
        return title;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getPlayers1() {
        return players1;
    }

    public String getPlayers2() {
        return players2;
    }

    public String getBody1() {
        return body1;
    }

    public String getBody2() {
        return body2;
    }

    public String getBody3() {
        return body3;
    }
}
