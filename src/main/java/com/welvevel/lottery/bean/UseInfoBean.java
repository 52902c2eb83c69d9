/*
 * Holds a user's profile and account data as public string fields that can go through Java
 * serialization. No serialVersionUID is declared, so the JVM derives one from the class shape.
 * Adding or removing fields changes it and makes earlier serialized data unreadable.
 */
package com.welvevel.lottery.bean;

import java.io.Serializable;

/**
 * 用户信息bean文件
 */

public class UseInfoBean implements Serializable{
    public String statusCode; //状态码
    public String errorMsg;//错误信息
    public String userId;//用户编号
    public String userKey;//用户key
    public String userName;//用户昵称
    public String userMobile;//用户手机号
    public String userScore;//用户积分
    public String userBalance;//用户余额
    public String isActive;//激活状态
    public String channel;//用户注册来源
    public String channelNo;//用户注册渠道编号

    /**
     * Prints all eleven fields, userKey included.
     */
    @Override
    public String toString() {
        return "UseInfoBean{" +
                "statusCode='" + statusCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", userId='" + userId + '\'' +
                ", userKey='" + userKey + '\'' +
                ", userName='" + userName + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", userScore='" + userScore + '\'' +
                ", userBalance='" + userBalance + '\'' +
                ", isActive='" + isActive + '\'' +
                ", channel='" + channel + '\'' +
                ", channelNo='" + channelNo + '\'' +
                '}';
    }
}
