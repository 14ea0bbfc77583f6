/*
 * Holds a statement reply as Gson reads it: result, service and the list of RewardItem entries.
 * There is no equals or hashCode override, so instances compare by identity.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Reward statement response model.  This class contains in turn, a list of {@link za.co.velnelin.model.RewardItem}.
 * 
 */
public class RewardStatementDataWrapper {

    @Expose
    private String result;
    /**
     * Has no initial value, so it is null, not empty, when the reply carries no statement key;
     * getStatement callers must check for null.
     */
    @Expose
    private ArrayList<RewardItem> statement;
    @Expose
    private String service;

    /**
     * 
     * @return
     * The response result
     */
    public String getResult() {
        return result;
    }

    /**
     * 
     * @param result
     * The response result
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * 
     * @return
     * The statement
     */
    public ArrayList<RewardItem> getStatement() {
        return statement;
    }

    /**
     * 
     * @param statement
     * The statementArray
     */
    public void setStatementArray(ArrayList<RewardItem> statement) {
        // The setter is named setStatementArray while the getter is getStatement. Both work on the
        // same field, and the setter stores the given list itself.
        this.statement = statement;
    }

    /**
     * 
     * @return
     * The service
     */
    public String getService() {
        return service;
    }

    /**
     * 
     * @param service
     * The service
     */
    public void setService(String service) {
        this.service = service;
    }

}
