/*
 * Mutable holder for one onboarding interaction: an id, an action type and a question, all plain
 * strings that stay null until their setters run, with no checks on the values.
 */
package za.co.velnelin.model;

public class OnBoardingUserInteraction {

    private String mId;
    private String mActionType;
    private String mActionQuestion;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getActionType() {
        return mActionType;
    }

    public void setActionType(String actionType) {
        this.mActionType = actionType;
    }

    public String getActionQuestion() {
        return mActionQuestion;
    }

    public void setActionQuestion(String actionQuestion) {
        this.mActionQuestion = actionQuestion;
    }
}
