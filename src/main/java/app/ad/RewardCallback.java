/*
 * Events a reward-video flow reports: error text, reward, close and show.
 */
package app.ad;

public interface RewardCallback {
	
	void onError2(String msg);
	
	void onClosedWithoutReward();
	
	void onRewardDelivered();
	
	void onAdShow();
	
}
