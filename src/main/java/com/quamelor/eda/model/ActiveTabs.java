package com.quamelor.eda.model;

import java.util.ArrayList;

/**
 * The open task tabs of a user as the backend returns them: the messages of tabs 2 to 5.
 */
public class ActiveTabs {

    /**
     * Nothing here sets these. Each stays null unless deserialization fills it, and the getters
     * return the list itself.
     */
    private ArrayList<MessageResponse> tab2;
    private ArrayList<MessageResponse> tab3;
    private ArrayList<MessageResponse> tab4;
    private ArrayList<MessageResponse> tab5;

    public ArrayList<MessageResponse> getTab2() {
        return tab2;
    }

    public ArrayList<MessageResponse> getTab3() {
        return tab3;
    }

    public ArrayList<MessageResponse> getTab4() {
        return tab4;
    }

    public ArrayList<MessageResponse> getTab5() {
        return tab5;
    }
}
