/* Stand-in for the call engine's video statistics notice; tests build it with the setters. */
package object;

public class TupVideoStatistic {
    private float recvLossFraction;

    public void setRecvLossFraction(float recvLossFraction) {
        this.recvLossFraction = recvLossFraction;
    }

    public float getRecvLossFraction() {
        return recvLossFraction;
    }
}
