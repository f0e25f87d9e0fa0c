/*
 * Plain holder that ties a View to four neighbor indices (up, down, left, right), plus a tag and a
 * FocusCallback host that FocusGroup sets. The neighbors default to -1 and can only be set through
 * the five-argument constructor. The no-argument form therefore gives an item with no view and
 * every neighbor at -1. The indices are stored without any bounds check.
 */
package com.cyvaza.focus.control.view;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;

public class FocusItem {
    private int upNeighbor = -1;
    private int downNeighbor = -1;
    private int leftNeighbor = -1;
    private int rightNeighbor = -1;

    private View view = null;

    private String tag = "";

    private FocusCallback host = null;

    public FocusItem(){
    }

    public FocusItem(View view, int upNeighbor, int downNeighbor, int leftNeighbor, int rightNeighbor) {
        this.view = view;
        this.upNeighbor = upNeighbor;
        this.downNeighbor = downNeighbor;
        this.leftNeighbor = leftNeighbor;
        this.rightNeighbor = rightNeighbor;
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

    public int getUpNeighbor(){
        return this.upNeighbor;
    }

    public int getDownNeighbor(){
        return this.downNeighbor;
    }

    public int getLeftNeighbor(){
        return this.leftNeighbor;
    }

    public int getRightNeighbor(){
        return this.rightNeighbor;
    }

    public View getView(){
        return this.view;
    }

}
