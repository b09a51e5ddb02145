package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.Gender;

/**
 * Name and birth data of a patient, or of the clinician owning a patient (who also has an email).
 * dateOfBirth is "yyyy-MM-dd".
 */
@Keep
public class Person_POJO {
    public String firstName;
    public String lastName;
    public String dateOfBirth;
    /**
     * notSelected when no gender is given.
     */
    public Gender gender = Gender.notSelected;
    public String email;
}
