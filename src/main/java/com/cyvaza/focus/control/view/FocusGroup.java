/*
 * Named set of FocusItem entries that share one FocusCallback. The constructor and addItem both
 * stamp each item with the group's name as its tag and with the callback as its host before
 * storing it. selectedIndex starts at -1 and is only stored; it is never checked against the item
 * list.
 */
package com.cyvaza.focus.control.view;

import com.cyvaza.focus.control.FocusCallback;

import java.util.ArrayList;

public class FocusGroup{
    private String name;
    private ArrayList<FocusItem> items = null;
    private FocusCallback host;
    private int selectedIndex = -1;

    public FocusGroup(String tag, FocusCallback callback, FocusItem... items){
        this.name = tag;
        this.host = callback;
        if(this.items == null){
            this.items = new ArrayList<FocusItem>();
        }
        for(int i = 0; i < items.length; i++){
            items[i].setTag(tag);
            items[i].setHost(this.host);
            this.items.add(items[i]);
        }
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    public void setSelectedIndex(int index){
        this.selectedIndex = index;
    }

    public void addItem(FocusItem item){
        item.setTag(this.name);
        item.setHost(this.host);
        this.items.add(item);
    }

    public FocusCallback getHost(){
        return host;
    }

    public String getName(){
        return name;
    }

    public ArrayList<FocusItem> getItems(){
        return items;
    }
}
