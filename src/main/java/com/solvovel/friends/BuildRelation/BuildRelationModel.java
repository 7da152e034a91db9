package com.solvovel.friends.BuildRelation;

import java.util.List;

/**
 * Heading text plus its item list and a flag. Nothing enforces non-null values.
 */
public class BuildRelationModel {


    private List<BuildRelationItemModel> BuildRelationList;
    private boolean flag;


    public List<BuildRelationItemModel> getBuildRelationList() {
        return BuildRelationList;
    }

    public void setBuildRelationList(List<BuildRelationItemModel> myConnectionItemModelList) {
        this.BuildRelationList = myConnectionItemModelList;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    /**
     * Stores the list by reference. flag starts false.
     */
    public BuildRelationModel(String txt, List<BuildRelationItemModel> BuildRelationList) {
        this.txt = txt;
        this.BuildRelationList = BuildRelationList;
    }
    private String txt;
    public String  gettxt() {
        return txt;
    }
    public void settxt(String txt) {
        this.txt = txt;
    }
}
