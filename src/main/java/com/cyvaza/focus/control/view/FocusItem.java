package com.cyvaza.focus.control.view;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;

public class FocusItem {
    /**
     * -1 marks no neighbour in that direction. The no-argument constructor leaves all four at -1
     * and the view null.
     */
    private int leftNeighbor = -1;
    private int upNeighbor = -1;
    private int rightNeighbor = -1;
    private int downNeighbor = -1;

    private View view = null;

    /**
     * Empty until the item is added to a FocusGroup, which overwrites it with the group name.
     */
    private String tag = "";

    private FocusCallback host = null;

    public FocusItem(){
    }

    /**
     * Neighbour values are stored as given, with no check.
     */
    public FocusItem(View view, int leftNeighbor, int upNeighbor, int rightNeighbor, int downNeighbor) {
        this.view = view;
        this.leftNeighbor = leftNeighbor;
        this.upNeighbor = upNeighbor;
        this.rightNeighbor = rightNeighbor;
        this.downNeighbor = downNeighbor;
    }

    public FocusCallback getHost(){
        return this.host;
    }

    public void setHost(FocusCallback callback){
        this.host = callback;
    }

    public void setTag(String tag){
        this.tag = tag;
    }

    public String getTag(){
        return this.tag;
    }

    public int getLeftNeighbor(){
        return this.leftNeighbor;
    }

    public int getUpNeighbor(){
        return this.upNeighbor;
    }

    public int getRightNeighbor(){
        return this.rightNeighbor;
    }

    public int getDownNeighbor(){
        return this.downNeighbor;
    }

    public View getView(){
        return this.view;
    }

}
