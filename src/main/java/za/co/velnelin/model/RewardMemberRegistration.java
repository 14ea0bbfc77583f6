/*
 * Read-only model of the member registration reply. Gson fills the private fields and only getters
 * are offered, so other code cannot change the values after parsing.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

/**
 * Member registration response model.
 */
public class RewardMemberRegistration {

    @Expose
    private String service;
    @Expose
    private String result;
    @Expose
    private String points;
    /**
     * newmember and newdevice are ints, so each reads as 0 when the reply omits it.
     */
    @Expose
    private int newmember;
    @Expose
    private int newdevice;
    @Expose
    private String memberid;

    /**
     * 
     * @return
     *     The service
     */
    public String getService() {
        return service;
    }

    /**
     * 
     * @return
     *     The result
     */
    public String getResult() {
        return result;
    }

    /**
     * 
     * @return
     *     The points
     */
    public String getPoints() {
        return points;
    }

    /**
     * 
     * @return
     *     The newmember
     */
    public int getNewMember() {
        return newmember;
    }

    /**
     * 
     * @return
     *     The newdevice
     */
    public int getNewDevice() {
        return newdevice;
    }

    /**
     * 
     * @return
     *     The memberId
     */
    public String getMemberId() {
        // The member id comes back as text, the same type the RewardsAppService methods take for
        // memberid.
        return memberid;
    }

}
