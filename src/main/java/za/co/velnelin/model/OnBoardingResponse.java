/*
 * Reply to the onboarding interaction report: service and result only.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

public class OnBoardingResponse {

    @Expose
    private String service;
    @Expose
    private String result;
}
