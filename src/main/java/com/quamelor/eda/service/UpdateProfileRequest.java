package com.quamelor.eda.service;

import com.quamelor.eda.model.MultiContact;
import com.quamelor.eda.model.MultiDate;
import com.quamelor.eda.model.MultiEmergencyContact;
import com.quamelor.eda.model.MultiVehicle;

import java.util.ArrayList;

/**
 * The user's profile: the body of ChatApi.updateProfile and the answer of ChatApi.getProfile.
 */
public class UpdateProfileRequest {

    /**
     * Gson reads and writes these fields by name, so the snake_case names are the JSON keys for
     * both getProfile and updateProfile. Renaming a field drops it in both directions.
     */
    private String userId;
    private String ip;
    private String first_name;
    private String last_name;
    private String address;
    private String email_id;
    private String mobile_number;
    private String birthday;
    private String country;
    private String anniversary;
    private String office_number;
    private String extm;
    private String home_number;
    private String off_address;
    /**
     * The single vehicle fields and multiVehicles are separate keys, and both are sent.
     */
    private String vehicle_make;
    private String vehicle_model;
    private String vehicle_year;
    private String medications;
    private String allergies;
    private String other_info;
    /**
     * Lists missing from a getProfile answer stay null, not empty.
     */
    private ArrayList<MultiContact> multiContacts;
    private ArrayList<MultiEmergencyContact> multiEmergencyContacts;
    private ArrayList<MultiDate> multiDates;
    private ArrayList<MultiVehicle> multiVehicles;
    private String officeCountryCode;
    private String officeDialCode;
    private String homeCountryCode;
    private String countryCode;
    /**
     * updateProfilePojo leaves pinNo alone. A profile loaded from getProfile and then updated
     * keeps the loaded PIN unless setPinNo changes it.
     */
    private String pinNo;

    /**
     * Copies the profile form into this profile before it is sent.
     */
    public void updateProfilePojo(String userId, String ip, String firstName, String lastName, String address,
                                  String email, String mobileNumber, String birthday, String country,
                                  String anniversary, String officeNumber, String extension, String homeNumber,
                                  String officeAddress, String vehicleMake, String vehicleModel, String vehicleYear,
                                  String medications, String allergies, String otherInfo,
                                  ArrayList<MultiContact> contacts, ArrayList<MultiEmergencyContact> emergencyContacts,
                                  ArrayList<MultiDate> dates, ArrayList<MultiVehicle> vehicles,
                                  String officeCountryCode, String officeDialCode, String homeCountryCode,
                                  String countryCode) {
        // Every field except pinNo is overwritten, nulls included, and Gson then leaves null
        // fields out of the body. Arguments bind by position and nearly all are Strings, so a swap
        // compiles.
        this.userId = userId;
        this.ip = ip;
        this.first_name = firstName;
        this.last_name = lastName;
        this.address = address;
        // Some parameter names differ from their keys: email goes to email_id, extension to extm
        // and officeAddress to off_address.
        this.email_id = email;
        this.mobile_number = mobileNumber;
        this.birthday = birthday;
        this.country = country;
        this.anniversary = anniversary;
        this.office_number = officeNumber;
        this.extm = extension;
        this.home_number = homeNumber;
        this.off_address = officeAddress;
        this.vehicle_make = vehicleMake;
        this.vehicle_model = vehicleModel;
        this.vehicle_year = vehicleYear;
        this.medications = medications;
        this.allergies = allergies;
        this.other_info = otherInfo;
        // The lists are kept by reference, so changes the caller makes before the body is written
        // are sent.
        this.multiContacts = contacts;
        this.multiEmergencyContacts = emergencyContacts;
        this.multiDates = dates;
        this.multiVehicles = vehicles;
        this.officeCountryCode = officeCountryCode;
        this.officeDialCode = officeDialCode;
        this.homeCountryCode = homeCountryCode;
        this.countryCode = countryCode;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getOffice_number() {
        return office_number;
    }

    public String getOfficeCountryCode() {
        return officeCountryCode;
    }

    public String getHomeCountryCode() {
        return homeCountryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getExtm() {
        return extm;
    }

    public String getHome_number() {
        return home_number;
    }

    public String getOff_address() {
        return off_address;
    }

    public String getMedications() {
        return medications;
    }

    public String getAllergies() {
        return allergies;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAnniversary() {
        return anniversary;
    }

    public String getVehicle_make() {
        return vehicle_make;
    }

    public String getVehicle_model() {
        return vehicle_model;
    }

    public String getVehicle_year() {
        return vehicle_year;
    }

    /**
     * The getters return the stored lists themselves, so changing a returned list changes this
     * profile.
     */
    public ArrayList<MultiContact> getMultiContacts() {
        return multiContacts;
    }

    public ArrayList<MultiEmergencyContact> getMultiEmergencyContacts() {
        return multiEmergencyContacts;
    }

    public void setMultiEmergencyContacts(ArrayList<MultiEmergencyContact> multiEmergencyContacts) {
        this.multiEmergencyContacts = multiEmergencyContacts;
    }

    public ArrayList<MultiDate> getMultiDates() {
        return multiDates;
    }

    public ArrayList<MultiVehicle> getMultiVehicles() {
        return multiVehicles;
    }

    public String getPinNo() {
        return pinNo;
    }

    public void setPinNo(String pinNo) {
        this.pinNo = pinNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
