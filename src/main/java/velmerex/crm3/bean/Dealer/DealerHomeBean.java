/*
 * Holds the dealer home page figures as plain fields with getters and setters and no logic. Counts
 * are int, money amounts are double and the target rate is float, so every value starts at 0 or
 * false until it is set.
 */
package velmerex.crm3.bean.Dealer;

public class DealerHomeBean {
    private int cstRegisterNum;      //新客注册量
    private int cstNum;             //新增客户数量
    private double receivedAmt;        //回款金额
    private double unReceiveAmt;       //未进账金额
    private int ordNum;             //下单量
    private double ordAmt;            //下单额

    /**
     * Nothing here links this flag to monTargRate: setting the rate does not set the flag, so a
     * reader of the rate has to check the flag itself. The getter is getHasMonTarg rather than
     * isHasMonTarg.
     */
    private boolean hasMonTarg;       //是否有月度目标
    /**
     * Stored as a float, unlike the double amounts, so it keeps about seven significant digits.
     */
    private float monTargRate;        //达成百分比

    public int getCstNum() {
        return cstNum;
    }

    public void setCstNum(int cstNum) {
        this.cstNum = cstNum;
    }

    public int getCstRegisterNum() {
        return cstRegisterNum;
    }

    public void setCstRegisterNum(int cstRegisterNum) {
        this.cstRegisterNum = cstRegisterNum;
    }

    public boolean getHasMonTarg() {
        return hasMonTarg;
    }

    public void setHasMonTarg(boolean hasMonTarg) {
        this.hasMonTarg = hasMonTarg;
    }

    public float getMonTargRate() {
        return monTargRate;
    }

    public void setMonTargRate(float monTargRate) {
        this.monTargRate = monTargRate;
    }

    public double getOrdAmt() {
        return ordAmt;
    }

    public void setOrdAmt(double ordAmt) {
        this.ordAmt = ordAmt;
    }

    public int getOrdNum() {
        return ordNum;
    }

    public void setOrdNum(int ordNum) {
        this.ordNum = ordNum;
    }

    public double getReceivedAmt() {
        return receivedAmt;
    }

    public void setReceivedAmt(double receivedAmt) {
        this.receivedAmt = receivedAmt;
    }

    public double getUnReceiveAmt() {
        return unReceiveAmt;
    }

    public void setUnReceiveAmt(double unReceiveAmt) {
        this.unReceiveAmt = unReceiveAmt;
    }


}
