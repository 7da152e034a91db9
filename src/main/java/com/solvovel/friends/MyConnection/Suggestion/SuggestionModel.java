package com.solvovel.friends.MyConnection.Suggestion;

import com.solvovel.friends.Response.GetSuggestionsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One suggestion group: a title text and the suggestions listed under it.
 */
public class SuggestionModel {

    private boolean flag;
    private String txt = "";
    private List<GetSuggestionsResponse> SuggestionItemList = new ArrayList<>();

    public SuggestionModel(String txt, List<GetSuggestionsResponse> SuggestionItemList) {
        this.txt = txt;
        // The list is stored as given, so SuggestionItemAdapter removes rows from this same list.
        this.SuggestionItemList = SuggestionItemList;
    }

    public List<GetSuggestionsResponse> getSuggestionItemList() {
        return SuggestionItemList;
    }

    public void setSuggestionItemList(List<GetSuggestionsResponse> SuggestionItemList) {
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String gettxt() {
        return txt;
    }

    public void settxt(String txt) {
        this.txt = txt;
    }


    /**
     * The title must be non-empty, or charAt(0) throws StringIndexOutOfBoundsException.
     */
    public Character getInitial() {
        return txt.charAt(0);
    }

    /**
     * The hash follows the list's string form, so it changes as suggestions are removed. equals is
     * not overridden and stays identity-based.
     */
    @Override
    public int hashCode() {
        return Objects.hash(SuggestionItemList.toString());
    }



}
