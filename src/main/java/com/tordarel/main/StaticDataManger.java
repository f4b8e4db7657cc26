/*
 * Holds fixed in-memory game tables and builds display beans from them: a ten-row leaderboard,
 * four diamond-to-gold exchange offers, one activity entry and ten money-tree levels. Nothing is
 * loaded or saved. The three getters build fresh objects on each call, while the tree beans are
 * built once in the static block and looked up by level. Other classes also read the arrays
 * directly; for example, the falling-coin animation takes its reward from treeGolds.
 */
package com.tordarel.main;

import com.tordarel.data.Constant;
import com.tordarel.util.cint;

/**
 * Class Function: Store critical game data here.
 * 
 * 
 */
public class StaticDataManger {

	/**
	 * Label source for the leaderboard; getRankBeans reads only indexes 0 to 39, ten for each
	 * column, and some entries repeat.
	 */
	public static String[] names={"I9308","GT-S7568","MI 2S","A278t","A390t","LT18i","GT-I9500","A298t","K-T T619","GT-S7572","GT-I8268",
		"ZTE U807","C8815","T8951","ZTE U795","Y 220T","G520-0000","C8813Q","GT-S7898","SCH-I739","U880","R821T","vivo S7i",
		"ZTE U790","A798t","U705T","R811","ZTE U793","GT-I9152","A789","P1000","HTC T328w","GT-N7102","Y310-5000","7295A","R815T",
		"GT-I9082","HTC T329t","K-T W619","R823T","Y320-T00","C8813D","P6-T00","R819T","M040","HTC T328t","V182","MI 3","ZTE U817",
		"R813T","vivo S7","vivo S3","GT-I8160","ZTE V889D","ZTE N880E","SCH-I879","vivo Y11i","SCH-I959","K-T T780","Y500-T00","SCH-I869",
		"GT-S6352","GT-I9128","OPPO R801","vivo X1","MI 2A","SCH-N719","K-T C666t","ZTE U930","GT-I9260","S868t","HTC T328d","GT-P3100",
		"GT-I9502","vivo Y19t","SCH-I829","vivo Y11","T8833","vivo S11t","X909","vivo Y3t","X909T","Y511-T00","GN700T","GT-I9268","GT-S6358",
		"ZTE N855D","HTC T327t","8150D","vivo X3t","ZTE U880s","ZTE U819","vivo S9","GN708T","m351","mx2","M601","SM-N98","GT-I9158","SM-N9006",
		"ZTE U880E","GT-S6818","ZTE N909","SCH-I779","ZTE U950","GN135","HTC T528w","ZTE U808","SM-T211","vivo X510t","LT26i","I9070","R809T",
		"vivo X1St","X805","T580","GT-S7568","MI 2S","GT-N7100","GT-S5830","GT-S7562","MI 2A","MI 1S","GT-I9500","K-T T619","GT-S7572",
		"GT-I8552","GT-I8262D","GT-S7562i","MI 2","GT-I8268","ZTE U807","R821T","vivo S7i","ZTE U790","vivo Y11","vivo S7t","vivo X3t",
		"vivo X1St","U705T","R811","ZTE U793","GT-I9152","P1000","GT-S5660","HTC T328w","GT-N7102","R815T","GT-I9082","GT-N7108","HTC T329t",
		"GT-I9082i","K-T W619","GT-I8558","R823T","MI 3","ZTE U817","R813T","HTC T528t","GT-N7100","vivo S7","GT-S5360","vivo S3","GT-I8160",
		"ZTE V889D","GT-S5830","ZTE N880E","SCH-I879","SCH-I959","K-T T780","GT-I8552","SCH-I869","MI 1S","GT-S6352","GT-I9128","OPPO R801",
		"vivo X1","SCH-N719","C8812","K-T C666t","ZTE U930","GT-I9260","HTC T328d","GT-P3100","GT-I9502","SCH-I829","DOOV S1","vivo S11t",
		"X909","vivo Y3t","X909T","GN700T","GT-I9268","OPPO X907","GT-S6358","HTC T327t","8150D","ZTE U880s","ZTE U819","vivo S9","GN708T",
		"GT-I9158","SM-N9006","ZTE U880E","GT-S6818","ZTE N909","SCH-I779","ZTE U950","GN135","HTC T528w","ZTE U808","SM-T211","vivo X510t",
		"R809T","X805","T580","HT-I617","GT-S6108","GT-I9200","LT26ii","GT-S5831i","GN708W","L18","ZTE V788D","OPPO U701","ZTE U791",
		"B660","IN610","T9333","KD_D7","J702B","TM-4377","Z91/A91","CW-V18","7102A","KB8268","747B","MK969","GT-I8190L","OFONE T8","ZJ105",
		"ZTE T720","LG-SU870","TWZ520","Ph W632","E708B","ZL109","HTC J Z321e","Vilovo-V6","T9888","M716"};

	//显示充值排行
	public static int[] daychargenames = { 5, 18, 3, 27, 7, 9, 13, 5, 16, 6};
	/**
	 * Each *names array gives the numeric suffix for its column and each amount array gives the
	 * shown value; all eight need at least ten entries and are already in descending order,
	 * because the rank is just the row position.
	 */
	public static int[] allchargenames = { 11, 13, 3, 6, 21, 17, 13, 5, 9, 25};
	public static int[] dayearnnames = { 2, 13, 17, 15, 7, 9, 26, 5, 24, 6};
	public static int[] allearnnames = { 1, 22, 6, 7, 9, 16, 23, 4, 9, 18};
	public static int[] daychargemoneys = {928, 912, 844, 812, 788, 698, 674, 532, 518, 468};
	public static int[] allchargemoneys = {2680, 2388, 2108, 2088, 1832, 1798, 1762, 1724, 1674, 1566};
	public static int[] dayearngolds = {1103895,998573,944861,882276,809783,762880,704368,689024,648034,568026};
	public static int[] allearngolds = {13989456,12098445,10232542,9881278,9465322,9417737,8789688,8590843,8468213,7478942};
	/**
	 * Fills ten rows and gives row i rank i+1 in all four columns, with labels taken from names at
	 * offsets 0, 10, 20 and 30. For row 0, the daily charge label is names[0] joined with "_5" and
	 * the all-time charge label is names[10] joined with "_11".
	 */
	public static RankBean[] getRankBeans(){
		RankBean[] rankBeans=new RankBean[10];
		for (int i = 0; i < rankBeans.length; i++) {
			RankBean rankBean=new RankBean();
			rankBean.id=i+1;
			rankBean.daychargerank=i+1;
			rankBean.daychargename=names[i]+"_"+daychargenames[i];
			rankBean.daychargemoney=daychargemoneys[i];
			rankBean.allchargerank=i+1;
			rankBean.allchargename=names[i+10]+"_"+allchargenames[i];
			rankBean.allchargemoney=allchargemoneys[i];
			rankBean.dayearnrank=i+1;
			rankBean.dayearnname=names[i+20]+"_"+dayearnnames[i];
			rankBean.dayearngold=dayearngolds[i];
			rankBean.allearnrank=i+1;
			rankBean.allearnname=names[i+30]+"_"+allearnnames[i];
			rankBean.allearngold=allearngolds[i];
			rankBeans[i]=rankBean;
		}
		return rankBeans;
	}
	/**
	 * Gold per diamond rises with the tier: 10000/20 = 500, 30000/50 = 600, 75000/100 = 750 and
	 * 180000/200 = 900.
	 */
	public static ExchangeBean[] getExchangeBeans(){
		ExchangeBean[] exchangeBeans=new ExchangeBean[4];
		exchangeBeans[0]=new ExchangeBean();
		exchangeBeans[0].id=1;
		exchangeBeans[0].type=Constant.TYPE_10;
		exchangeBeans[0].name="10000Gold";
		exchangeBeans[0].diamond=new cint(20);
		exchangeBeans[0].gold=new cint(10000);
		
		exchangeBeans[1]=new ExchangeBean();
		exchangeBeans[1].id=2;
		exchangeBeans[1].type=Constant.TYPE_20;
		exchangeBeans[1].name="30000Gold";
		exchangeBeans[1].diamond=new cint(50);
		exchangeBeans[1].gold=new cint(30000);
		
		exchangeBeans[2]=new ExchangeBean();
		exchangeBeans[2].id=3;
		exchangeBeans[2].type=Constant.TYPE_50;
		exchangeBeans[2].name="75000Gold";
		exchangeBeans[2].diamond=new cint(100);
		exchangeBeans[2].gold=new cint(75000);
		
		exchangeBeans[3]=new ExchangeBean();
		exchangeBeans[3].id=4;
		exchangeBeans[3].type=Constant.TYPE_100;
		exchangeBeans[3].name="180000Gold";
		exchangeBeans[3].diamond=new cint(200);
		exchangeBeans[3].gold=new cint(180000);
		
		
		return exchangeBeans;
	}
	/**
	 * Returns a one-element array built anew on each call, with fixed title and button text.
	 */
	public static ActivityBean[] getActivityBeans(){
		ActivityBean[] activityBeans=new ActivityBean[1];
		activityBeans[0] = new ActivityBean();
		activityBeans[0].id=1;
		activityBeans[0].title="When purchasing Gold for the first time, you will gain 100% more Gold.";
		activityBeans[0].buttonText="Purchase";
		return activityBeans;
	}
	/**
	 * Indexed by tree level minus one; TreeGoldAnima credits treeGolds[level-1] once every coin of
	 * a drop has faded, so a level 3 tree yields 100 gold.
	 */
	public static cint[] treeGolds={
		new cint(10),new cint(40),new cint(100),new cint(180),new cint(300),
		new cint(500),new cint(800),new cint(1500),new cint(2000),new cint(2500)};
	/**
	 * Upgrade cost per level in the same level-minus-one order; levels 7 to 10 all cost 100.
	 */
	public static cint[] treeUpgradeMoneys={
		new cint(2),new cint(4),new cint(10),new cint(20),new cint(30),
		new cint(50),new cint(100),new cint(100),new cint(100),new cint(100)};
	public static TreeUpgradeBean[] treeUpgradeBeans=new TreeUpgradeBean[10];
	/**
	 * Passed to each bean as freegold; all three source arrays need ten entries to match
	 * treeUpgradeBeans.
	 */
	public static cint[] treefreeGolds={
		new cint(400),new cint(800),new cint(1000),new cint(2500),new cint(5000),
		new cint(10000),new cint(20000),new cint(40000),new cint(80000),new cint(100000)};
	static{
		// This block comes after the arrays it reads because static initializers run in text
		// order; placed above them, it would index null arrays. Each bean holds the same cint
		// objects as the arrays, not copies.
		for (int i = 0; i < treeUpgradeBeans.length; i++) {
			treeUpgradeBeans[i]=new TreeUpgradeBean(i+1,treeGolds[i],treeUpgradeMoneys[i],treefreeGolds[i]);
		}
	}
	public static TreeUpgradeBean getTreeUpgradeBean(int lv){
		// Valid levels are 1 to 10; 0 or anything above 10 throws ArrayIndexOutOfBoundsException.
		return treeUpgradeBeans[lv-1];
	}
}
