package com.solvovel.friends.Obituary;

/**
 * txt holds a drawable resource id, which ObituaryAdapter shows as an image.
 */
public class ObituaryModel {
    Integer txt;

    public ObituaryModel(Integer txt){
        this.txt = txt ;
    }

    public Integer gettxt(){
        return txt;
    }
    public void settxt(Integer txt){
        this.txt= txt;
    }
}
