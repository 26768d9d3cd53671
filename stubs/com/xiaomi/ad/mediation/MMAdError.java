// Stand-in for the MiMo mediation SDK: an ad request's error.
package com.xiaomi.ad.mediation;

public class MMAdError
{
    public final String errorMessage;

    public MMAdError(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString()
    {
        return "MMAdError: " + errorMessage;
    }
}
