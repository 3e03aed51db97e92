package com.huawei.data;

/**
 * One phone number of a personal contact.
 */
public class PhoneInfo
{
    /**
     * Fixed when the object is built; a null number is kept as given.
     */
    private final String number;

    public PhoneInfo(String number)
    {
        this.number = number;
    }

    public String getNumber()
    {
        return number;
    }
}
