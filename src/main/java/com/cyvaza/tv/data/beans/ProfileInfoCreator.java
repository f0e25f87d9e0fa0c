/*
 * Rebuilds a ProfileInfo from an Android Parcel by reading each field in one fixed sequence of
 * ints, a long, strings and int arrays. Parcel reads are positional, so this sequence must match
 * the order in which the values were written. Moving, adding or dropping a single read shifts
 * every later field onto the wrong data. The two raw Creator methods hand off to the typed helpers
 * below, which build the ProfileInfo objects and arrays.
 */
package com.cyvaza.tv.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

class ProfileInfoCreator implements Parcelable.Creator {
    
    /**
     * Invoked through the raw Creator interface to unmarshal one object; returns the ProfileInfo
     * from readProfileInfo typed as Object.
     */
    @Override
    public Object createFromParcel(Parcel in) {
        return readProfileInfo(in);
    }
    
    /**
     * Returns an array of the requested length from newProfileInfoArray.
     */
    @Override
    public Object[] newArray(int size) {
        return newProfileInfoArray(size);
    }
    
    /**
     * Creates a fresh ProfileInfo and fills it field by field straight from the parcel, with no
     * checks on the values read. Int-array fields use createIntArray, and all other fields are
     * single ints, strings or the one long.
     */
    public ProfileInfo readProfileInfo(Parcel in) {
        ProfileInfo userInfo = new ProfileInfo();
        userInfo.id = in.readInt();
        userInfo.userName = in.readString();
        userInfo.nickName = in.readString();
        userInfo.avatar = in.readString();
        userInfo.sex = in.readInt();
        // registerTime is the only 8-byte long in the sequence. Reading it as an int would
        // misalign every field that follows.
        userInfo.registerTime = in.readLong();
        userInfo.birthday = in.readString();
        userInfo.age = in.readInt();
        userInfo.height = in.readInt();
        userInfo.city = in.readString();
        userInfo.weight = in.readInt();
        userInfo.education = in.readInt();
        userInfo.income = in.readInt();
        userInfo.maritalStatus = in.readInt();
        userInfo.childStatus = in.readInt();
        userInfo.level = in.readInt();
        // First of several int arrays. createIntArray reads a length and then that many ints, and
        // returns null for a negative length, so these fields can come back null.
        userInfo.serviceTypes = in.createIntArray();
        userInfo.bloodType = in.readInt();
        userInfo.zodiac = in.readInt();
        userInfo.constellation = in.readInt();
        userInfo.nation = in.readInt();
        userInfo.religion = in.readInt();
        userInfo.house = in.readInt();
        userInfo.car = in.readInt();
        userInfo.smoking = in.readInt();
        userInfo.drinking = in.readInt();
        userInfo.occupation = in.readInt();
        userInfo.companyType = in.readInt();
        userInfo.bodyType = in.readInt();
        userInfo.siblingRank = in.readInt();
        userInfo.parentStatus = in.readInt();
        userInfo.liveWithParents = in.readInt();
        userInfo.wantChild = in.readInt();
        userInfo.marryTime = in.readInt();
        userInfo.cookSkill = in.readInt();
        userInfo.houseworkSkill = in.readInt();
        userInfo.photoCount = in.readInt();
        userInfo.onlineStatus = in.readInt();
        userInfo.vipLevel = in.readInt();
        userInfo.verifyStatus = in.readInt();
        userInfo.credit = in.readInt();
        userInfo.languages = in.createIntArray();
        userInfo.matchMinAge = in.readInt();
        userInfo.matchMaxAge = in.readInt();
        userInfo.matchMinHeight = in.readInt();
        userInfo.matchMaxHeight = in.readInt();
        userInfo.matchEducation = in.readInt();
        userInfo.matchIncome = in.readInt();
        userInfo.matchMaritalStatus = in.readInt();
        userInfo.matchProvince = in.readInt();
        userInfo.matchCity = in.readInt();
        userInfo.introduction = in.readString();
        userInfo.matchDescription = in.readString();
        userInfo.hometownProvince = in.readInt();
        userInfo.hometownCity = in.readInt();
        userInfo.workProvince = in.readInt();
        userInfo.workCity = in.readInt();
        userInfo.visitCount = in.readInt();
        userInfo.likeCount = in.readInt();
        userInfo.mailCount = in.readInt();
        userInfo.hobbies = in.createIntArray();
        userInfo.tagIds = in.createIntArray();
        userInfo.score = in.readInt();
        userInfo.status = in.readInt();
        userInfo.privacy = in.readInt();
        userInfo.loginDays = in.readInt();
        userInfo.wish = in.readString();
        userInfo.hasChild = in.readInt();
        userInfo.looks = in.readInt();
        userInfo.figure = in.readInt();
        userInfo.salaryType = in.readInt();
        userInfo.workStatus = in.readInt();
        userInfo.residence = in.readInt();
        userInfo.sports = in.createIntArray();
        userInfo.matchChildStatus = in.readInt();
        userInfo.school = in.readString();
        userInfo.company = in.readString();
        userInfo.hometown = in.readString();
        userInfo.movies = in.createIntArray();
        userInfo.music = in.createIntArray();
        userInfo.books = in.createIntArray();
        userInfo.foods = in.createIntArray();
        userInfo.travels = in.createIntArray();
        userInfo.pets = in.createIntArray();
        userInfo.personalities = in.createIntArray();
        userInfo.lifeTags = in.createIntArray();
        userInfo.friendCount = in.readInt();
        userInfo.photoStatus = in.readInt();
        return userInfo;
    }
    
    /**
     * Allocates a typed array whose slots all start as null; a negative size throws
     * NegativeArraySizeException.
     */
    public ProfileInfo[] newProfileInfoArray(int size) {
        return new ProfileInfo[size];
    }
}
