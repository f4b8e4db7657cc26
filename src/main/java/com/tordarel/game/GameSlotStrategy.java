/*
 * Decides the outcome of each slot round before it is animated, keeps it in shared static state,
 * and answers later questions about it. computedResult rebuilds the weighted band table through
 * adjustProbality, draws one random number to pick a winning light index, may add a bonus win
 * through BD, and queues light-run actions that end in the win report. Callers then read the
 * queues in order through getNextLightRunAction and getNextWinFruit, and read payouts through
 * isMyWin and getMyWinGold. Two switch tables map each light index to a bet slot and a payout
 * multiple. getGuessBigSmall runs a separate guessing round whose odds depend on how many guesses
 * were made since the last computedResult.
 */
package com.tordarel.game;

import com.tordarel.data.UserDao;
import com.tordarel.main.GameApplication;
import com.tordarel.util.Logg;
import com.tordarel.util.cint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class GameSlotStrategy {

	/**
	 * Light-run action codes for the current round, read in order by getNextLightRunAction; after
	 * computedResult the last entry is always STATE_WIN_REPORT.
	 */
	static List<Integer> lightRunActionArray = new ArrayList<Integer>();
	/**
	 * Winning light indices for the current round: one from the main draw, then at most one more
	 * from BD after a bonus band.
	 */
	static List<Integer> winFruitArray = new ArrayList<Integer>();
	/**
	 * Read cursors into the two queues; computedResult resets both to 0.
	 */
	static int iCurLightRunActionIndx;
	static int iCurWinFruitIndx;
	/**
	 * One flag per bet slot, set when any win of this round maps to that slot; computedResult
	 * replaces it with a fresh all-false array.
	 */
	static 	boolean[] bXZFruitWin;
	static boolean bGooldLuck;
	/**
	 * Guesses made through getGuessBigSmall since computedResult last reset it to 0.
	 */
	static int guessCount;
	/**
	 * Weight of each of the twelve draw bands; adjustProbality replaces this table before every
	 * draw.
	 */
	public static int[] probabilitysItem = {6,12,15,20,30,40,60,75,120,300,22,20};
	/**
	 * Running totals of the weights, filled by adjustProbality: entry i is the sum of the first
	 * i+1 weights and the exclusive upper bound of band i.
	 */
	public static int[] probabilitys=null;
	/**
	 * Cumulative upper bounds of the ten bands BD draws from; band 0 covers 0, band 1 covers 1 to
	 * 2, and band 9 covers 59 to 70.
	 */
	public static int[] BDprobabilitys = {1,3,7,11,19,27,37,47,59,71};
	
	/**
	 * Sums the first x weights: x of 0 gives 0, and x above the table length throws. With the
	 * initial table, sumItem(3) is 6+12+15=33.
	 */
	public static int sumItem(int x){
		int sum=0;
		for(int i=0;i<x;i++)
			sum+=probabilitysItem[i];
		return sum;
	}
	
	/**
	 * Total of all twelve weights, used as the bound for the main draw; it stays 0 until
	 * adjustProbality runs.
	 */
	public static int probabilityMax = 0;
	/**
	 * Equals the last entry of BDprobabilitys, so every BD draw falls in some band.
	 */
	public static int BDprobabilityMax = 71;
	
	/**
	 * Picks a weight table by game-count tier, then applies later checks in order: room 2 past 200
	 * games, gold above 100000, then two diamond ranges. Each later match replaces the table
	 * chosen before it. The method ends by rebuilding probabilitys and probabilityMax from the
	 * final table, so the three always agree.
	 */
	public static void adjustProbality(){
		int gameCount = GameApplication.getInstance().getGameCount();
		Logg.i("slotgame", "GameSlotStrategy:gamecount:"+gameCount);
		
		// Tiers are tested from the lowest, so a count of 30 fails <20 and takes the <50 table.
		if(gameCount<20){
			probabilitysItem =  new int[]{12,24,30,40,60,60,60,80,120,150,80,70};
		}else if(gameCount<50){
			probabilitysItem =  new int[]{6,15,20,27,35,45,70,85,120,250,60,40};
		}else if(gameCount<80){
			probabilitysItem =  new int[]{6,12,15,20,30,40,60,75,120,280,40,30};
		}else if(gameCount<120){
			probabilitysItem =  new int[]{3,10,12,20,30,40,60,75,120,350,40,30};
		}else if(gameCount<200){
			probabilitysItem =  new int[]{3,10,10,15,25,40,60,75,120,400,40,20};
		}else if(gameCount<500){
			probabilitysItem =  new int[]{3,10,10,15,25,30,50,65,120,500,30,20};
		}else{	
			probabilitysItem =  new int[]{3,10,10,15,25,30,50,65,120,600,30,20};
		}
		
		if(GameData.roomId==2&&gameCount>200){
			probabilitysItem =  new int[]{3,9,10,15,25,30,50,65,120,600,30,15};
		}
		// Gold and diamonds are read through new UserDao instances on each call.
		if(new UserDao().getGold().get()>100000){
			probabilitysItem =  new int[]{3,9,10,15,25,30,50,65,120,600,30,10};
		}

		int diamond = new  UserDao().getDiamond().get();
		
		// The bounds are exclusive, so 80 and 100 do not match. A count of 95 matches both this
		// check and the next one, and the next one wins.
		if(diamond>80&&diamond<100||diamond>160&&diamond<180||diamond>400&&diamond<420){  
			probabilitysItem =  new int[]{3,9,10,15,25,30,50,65,120,600,30,5};	
		}
		
		if(diamond>90&&diamond<100||diamond>170&&diamond<180){  
			probabilitysItem =  new int[]{3,9,10,15,25,30,50,65,120,700,30,2};	
		}
		
		// For the <20 tier the totals are 12, 36, 66, 106, 166, 226, 286, 366, 486, 636, 716 and
		// 786, and 786 becomes probabilityMax.
		probabilitys = new int[]{sumItem(1), sumItem(2),sumItem(3),sumItem(4),sumItem(5),sumItem(6),sumItem(7),sumItem(8),sumItem(9),sumItem(10),sumItem(11),sumItem(12)};
		probabilityMax = sumItem(12);
	}
	
	/**
	 * Resets all round state and draws the outcome, so it must run before any getter is used for
	 * the round. A rand in [0, probabilityMax) falls in band i when probabilitys[i-1] <= rand <
	 * probabilitys[i]. Bands 5 to 8 then pick evenly, with a second random number, among two,
	 * three or five light indices.
	 */
	public static void computedResult(){
		
		adjustProbality();

		iCurLightRunActionIndx = 0;
		iCurWinFruitIndx = 0;
		lightRunActionArray.clear();
		winFruitArray.clear();
		bGooldLuck = false;
		bXZFruitWin = new boolean[GameXZSelect.FRUIT_NUM];
		guessCount = 0;
		// adjustProbality, called just above, sets probabilityMax to a positive total, which
		// nextInt requires.
		int rand = new Random().nextInt(probabilityMax);
		Logg.i("slotgame", "GameSlotStrategy:rand:"+rand);

		Logg.i("slotgame", "GameSlotStrategy:probabilityMax:"+probabilityMax);
		
		Logg.i("slotgame", "GameSlotStrategy:probabilitys:"+Arrays.toString(probabilitys));
		// With the <20 tier, a rand of 100 is not below 66 but is below 106, so band 3 adds light
		// 18.
		if(rand<probabilitys[0]){
			winFruitArray.add(4);
		}else if(rand >=probabilitys[0] &&rand<probabilitys[1]){
			winFruitArray.add(3);
		}else if(rand >=probabilitys[1] &&rand<probabilitys[2]){
			winFruitArray.add(15); 
		}else if(rand >=probabilitys[2]&&rand<probabilitys[3]){
			winFruitArray.add(18); 
		}else if(rand >=probabilitys[3]&&rand<probabilitys[4]){
			winFruitArray.add(7);
		}else if(rand >=probabilitys[4]&&rand<probabilitys[5]){
			int x = new Random().nextInt(2);
			if(x==0){
				winFruitArray.add(1);
			}else{
				winFruitArray.add(12);
			}
		}else if(rand>=probabilitys[5]&&rand<probabilitys[6]){
			int x = new Random().nextInt(2);
			if(x==0){
				winFruitArray.add(2);
			}else{
				winFruitArray.add(16);
			}
		}else if(rand>=probabilitys[6]&&rand<probabilitys[7]){
			int x = new Random().nextInt(2);
			if(x==0){
				winFruitArray.add(0);
			}else{
				winFruitArray.add(11);
			}
		}else if(rand>=probabilitys[7]&&rand<probabilitys[8]){
			int x = new Random().nextInt(3);
			if(x==0){
				winFruitArray.add(6);
			}else if(x==1){
				winFruitArray.add(10);
			}else{
				winFruitArray.add(19);
			}
		}else if(rand>=probabilitys[8]&&rand<probabilitys[9]){
			int x = new Random().nextInt(5);
			if(x==0){
				winFruitArray.add(5);
			}else if(x==1){
				winFruitArray.add(8);
			}else if(x==2){
				winFruitArray.add(13);
			}else if(x==3){
				winFruitArray.add(17);
			}else {
				winFruitArray.add(21);
			}
		}else if(rand>=probabilitys[9]&&rand<probabilitys[10]){
			// The last two bands are the bonus bands. They queue the prelude and the flashing run
			// and call BD for one extra win. Band 11 adds light 14, which pays diamonds.
			lightRunActionArray.add(WrSlotFruitManager.STATE_BD_PRELUDE);
			lightRunActionArray.add(WrSlotFruitManager.STATE_BAODENG);
			int x = new Random().nextInt(2);
			if(x==0){
				winFruitArray.add(9);
			}else{
				winFruitArray.add(20);
			}	
			
			BD();
		}else if(rand>=probabilitys[10]&&rand<probabilitys[11]){
			lightRunActionArray.add(WrSlotFruitManager.STATE_BD_PRELUDE);
			lightRunActionArray.add(WrSlotFruitManager.STATE_BAODENG);
			winFruitArray.add(14);
			
			BD();
		}
		// The win report is always queued last, after any bonus actions.
		lightRunActionArray.add(WrSlotFruitManager.STATE_WIN_REPORT);
		// Flags every bet slot hit this round. Lights 9 and 20 map to -1 and light 14 maps to -2,
		// and setBWinFruit ignores both, so those lights set no flag.
		for(int i=0;i<winFruitArray.size();i++)
			setBWinFruit(getFruitIndexforLightIndex(winFruitArray.get(i)));
		
	}
	
	/**
	 * Bonus draw: sets the good-luck flag and adds at most one more win from the fixed
	 * BDprobabilitys table, with the same band-to-light layout as the first ten bands of
	 * computedResult. It never adds light 9, 20 or 14, so a bonus cannot lead to another BD call.
	 */
	public static void BD(){
		bGooldLuck = true;
		// rand is 0 to 70; for example, 30 is at least 27 and below 37, so band 6 picks light 2 or
		// 16.
		int rand = new Random().nextInt(BDprobabilityMax);
		if(rand<BDprobabilitys[0]){
			winFruitArray.add(4);
		}else if(rand >=BDprobabilitys[0] &&rand<BDprobabilitys[1]){
			winFruitArray.add(3);
		}else if(rand >=BDprobabilitys[1] &&rand<BDprobabilitys[2]){
			winFruitArray.add(15); 
		}else if(rand >=BDprobabilitys[2]&&rand<BDprobabilitys[3]){
			winFruitArray.add(18); 
		}else if(rand >=BDprobabilitys[3]&&rand<BDprobabilitys[4]){
			winFruitArray.add(7);
		}else if(rand >=BDprobabilitys[4]&&rand<BDprobabilitys[5]){
			int x = new Random().nextInt(2);
			if(x==0){
				winFruitArray.add(1);
			}else{
				winFruitArray.add(12);
			}
		}else if(rand>=BDprobabilitys[5]&&rand<BDprobabilitys[6]){
			int x = new Random().nextInt(2);
			if(x==0){
				winFruitArray.add(2);
			}else{
				winFruitArray.add(16);
			}
		}else if(rand>=BDprobabilitys[6]&&rand<BDprobabilitys[7]){
			int x = new Random().nextInt(2);
			if(x==0){
				winFruitArray.add(0);
			}else{
				winFruitArray.add(11);
			}
		}else if(rand>=BDprobabilitys[7]&&rand<BDprobabilitys[8]){
			int x = new Random().nextInt(3);
			if(x==0){
				winFruitArray.add(6);
			}else if(x==1){
				winFruitArray.add(10);
			}else{
				winFruitArray.add(19);
			}
		}else if(rand>=BDprobabilitys[8]&&rand<BDprobabilitys[9]){
			int x = new Random().nextInt(5);
			if(x==0){
				winFruitArray.add(5);
			}else if(x==1){
				winFruitArray.add(8);
			}else if(x==2){
				winFruitArray.add(13);
			}else if(x==3){
				winFruitArray.add(17);
			}else{
				winFruitArray.add(21);
			}
		}
	}

	/**
	 * Returns the next queued action and moves the cursor forward; once the queue is used up, it
	 * returns 0 on every call and the cursor stays put.
	 */
	public static int getNextLightRunAction(){
		int iRunLightAction=0;
		if(iCurLightRunActionIndx<lightRunActionArray.size()){
			iRunLightAction = lightRunActionArray.get(iCurLightRunActionIndx);
			iCurLightRunActionIndx++;
		}
		Logg.i("slot", "getNextLightRunAction:::"+iRunLightAction);
		return iRunLightAction;
	}
	
	/**
	 * Returns the next queued win and moves the cursor forward; once the queue is used up, it
	 * returns -1.
	 */
	public static int getNextWinFruit(){
		int iWinFruit=-1;
		if(iCurWinFruitIndx<winFruitArray.size()){
			iWinFruit = winFruitArray.get(iCurWinFruitIndx);
			iCurWinFruitIndx++;
		}
		
		return iWinFruit;
	}
	
	/**
	 * Reads by position without moving the cursor; an indx at or past the size gives -1, and a
	 * negative indx throws.
	 */
	public static int getWinFruit(int indx){
		int iWinFruit=-1;
		if(indx<winFruitArray.size()){
			iWinFruit = winFruitArray.get(indx);
			
		}
		
		return iWinFruit;
	}
	
	/**
	 * -1 (no slot) and -2 (diamond win) come from getFruitIndexforLightIndex; any other value must
	 * be a valid index of bXZFruitWin.
	 */
	public static void setBWinFruit(int indx){
		if(indx==-1||indx==-2)
			return;

		bXZFruitWin[indx] = true;
	}
	
	public static boolean[] getBWinFruit(){
		return bXZFruitWin;
	}
	
	/**
	 * True when at least one slot hit this round also has a stake above 0. It needs computedResult
	 * first, because bXZFruitWin is created there.
	 */
	public static boolean isMyWin(){
		boolean isMyWin=false;
		for(int i=0;i<GameXZSelect.FRUIT_NUM;i++){
			if(bXZFruitWin[i]&&GameData.xzItemValues[i].get()>0){
				isMyWin=true;
				
			}
		}
		return isMyWin;
	}
	
	//返回值：索引0为赢取的金币，索引1为赢取的钻石。
	public static cint[] getMyWinGold(){
		// Gold is the sum of stake times multiple over the wins that map to a slot, multiplied
		// once at the end by the room rate. A -2 win adds the room's diamond amount, which is not
		// scaled, and -1 wins add nothing. For example, light 4 with 3 units staked on slot 0
		// gives 3*100=300, then times the rate.
		cint[] results = {new cint(0),new cint(0)};
		
		for(int i=0;i<winFruitArray.size();i++){
			int lightIndex = winFruitArray.get(i);
			int fruitIndex = getFruitIndexforLightIndex(lightIndex);
			if(fruitIndex!=-1){
				if(fruitIndex==-2){
					results[1].add(GameData.roomDiamonds[GameData.roomId].get());
				}else{
					int beishu = getMultipleForLightIndex(lightIndex);
					results[0].add(GameData.xzItemValues[fruitIndex].get()*beishu);
				}
					
			}
		}
		results[0].mul(GameData.roomXZRates[GameData.roomId]);
		return results;
	}
	
	public static boolean isGoodLuck(){
		return bGooldLuck;
	}
	
	/**
	 * Maps a light index to the slot index used in xzItemValues and bXZFruitWin, and several
	 * lights share a slot (3 and 4 both give 0). Light 14 gives -2; lights 9, 20 and anything
	 * outside 0 to 21 give -1.
	 */
	public static int getFruitIndexforLightIndex(int lightIndex){
		int fruitIndex=-1;
		switch(lightIndex){
		case 0:
			fruitIndex = 6;
		break;
		case 1:
			fruitIndex = 4;
		break;
		case 2:
			fruitIndex = 5;
		break;
		case 3:
			fruitIndex = 0;
		break;
		case 4:
			fruitIndex = 0;
		break;
		case 5:
			fruitIndex = 5;
		break;
		case 6:
			fruitIndex = 7;
		break;
		case 7:
			fruitIndex = 3;
		break;
		case 8:
			fruitIndex = 3;
		break;
		case 9:
			fruitIndex = -1;
		break;
		case 10:
			fruitIndex = 7;
		break;
		case 11:
			fruitIndex = 6;
		break;
		case 12:
			fruitIndex = 4;
		break;
		case 13:
			fruitIndex = 1;
		break;
		case 14:
			fruitIndex = -2;
		break;
		case 15:
			fruitIndex = 1;
		break;
		case 16:
			fruitIndex = 5;
		break;
		case 17:
			fruitIndex = 2;
		break;
		case 18:
			fruitIndex = 2;
		break;
		case 19:
			fruitIndex = 7;
		break;
		case 20:
			fruitIndex = -1;
		break;
		case 21:
			fruitIndex = 4;
		break;
		}
		
		return fruitIndex;
	}

	/**
	 * Payout multiple per light; 9, 20 and anything outside 0 to 21 give 0. Light 14 gives 1, but
	 * getMyWinGold pays that light in diamonds and never reads its multiple.
	 */
	public static int getMultipleForLightIndex(int lightIndex){
		int multiple=0;
		switch(lightIndex){
		case 0:
			multiple = 8;
		break;
		case 1:
			multiple = 15;
		break;
		case 2:
			multiple = 10;
		break;
		case 3:
			multiple = 50;
		break;
		case 4:
			multiple = 100;
		break;
		case 5:
			multiple = 2;
		break;
		case 6:
			multiple = 5;
		break;
		case 7:
			multiple = 20;
		break;
		case 8:
			multiple = 2;
		break;
		case 9:
			multiple = 0;
		break;
		case 10:
			multiple = 5;
		break;
		case 11:
			multiple = 8;
		break;
		case 12:
			multiple = 15;
		break;
		case 13:
			multiple = 2;
		break;
		case 14:
			multiple = 1;
		break;
		case 15:
			multiple = 40;
		break;
		case 16:
			multiple = 10;
		break;
		case 17:
			multiple = 2;
		break;
		case 18:
			multiple = 30;
		break;
		case 19:
			multiple = 5;
		break;
		case 20:
			multiple = 0;
		break;
		case 21:
			multiple = 2;
		break;
		}
		
		return multiple;
	}
	
	/**
	 * Returns selectBS itself with a chance that falls as guesses go on, and its negation
	 * otherwise: 2 in 5 for the first guess, 3 in 10 for the second and third, 1 in 5 for the
	 * fourth, and 1 in 10 after that.
	 */
	public static boolean getGuessBigSmall(boolean selectBS){
		boolean resultBigSmall = false;
		
		// The count goes up before the branch, so the first call after computedResult takes the
		// guessCount==1 case.
		guessCount++;
		
		Logg.i("slot", "guessCount:::"+guessCount);
		Random random = new Random();
		if(guessCount==1){
			int randx = random.nextInt(5);
			if(randx>=2){
				resultBigSmall = !selectBS;
			}else{
				resultBigSmall = selectBS;
			}
		}else if(guessCount==2){
			int randx = random.nextInt(10);
			if(randx>=3){
				resultBigSmall = !selectBS;
			}else{
				resultBigSmall = selectBS;
			}
		}else if(guessCount==3){
			int randx = random.nextInt(10);
			if(randx>=3){
				resultBigSmall = !selectBS;
			}else{
				resultBigSmall = selectBS;
			}
		}else if(guessCount==4){
			int randx = random.nextInt(5);
			if(randx>=1){
				resultBigSmall = !selectBS;
			}else{
				resultBigSmall = selectBS;
			}
		}else{
			int randx = random.nextInt(10);
			if(randx>=1){
				resultBigSmall = !selectBS;
			}else{
				resultBigSmall = selectBS;
			}
		}
		return resultBigSmall;
	}
}
