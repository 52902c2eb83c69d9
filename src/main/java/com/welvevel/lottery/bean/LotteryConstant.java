/*
 * Declares five distinct int type codes; classes implementing this interface can use them without
 * qualification.
 */
package com.welvevel.lottery.bean;

public interface LotteryConstant {
    final public static int TYPE_SHUAGNSEQIU = 11;
    final  public static int TYPE_DALETOU= 13;
    final  public  static  int  TYPE_QIINGCAI = 8;
    final  public  static  int  TYPE_PAIWU = 6;
    final public static  int TYPE_PAISAN = 4;
}
