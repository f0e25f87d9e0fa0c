package com.cyvaza.tv.data.beans.profile;

/**
 * 完整账户资料
 */
public class UserProfile extends BaseUser {
	/**
	 * Adds profile fields to BaseUser; unset int fields default to 0 and arrays to null.
	 */
	public int age;// 年龄
	public String country;// 国籍
	public int level;// 会员等级
	public int vipLevel;// VIP等级
	public int score;// 积分

	public String province;
	public String city;
	public String district;
	public String subLocation;
	// 公司
	public String company;
	public String address;// 住址
	public int constellation;// 星座
	// 服务类型选择
	public int serviceType[];
	// 兴趣爱好
	public int hobbies[];
	public String email;
	public String hometown;
	public String signature;
	public int height;
	public int weight;
	// 收入
	public int incomeRange;
	public String workLocation;// 工作地点
	public int bloodType;
	public int house;// 房
	public int car;// car
	public int nation;
	public String mobile;
	public String qq;// qq
	public String wishes;// 我的愿望
	public String phone;// 电话
	public String headline;
	public String bio;// 自我介绍
	public int onlineStatus;// 在线状态
	// 匹配条件
	public MatchCondition matchCondition;
	public String realName;
	public String birthPlace;// 出生地点
	public long registerTime;// 注册时间

	// 照片数
	public int photoCount;
	public String birthYear;
	public String wish;
	// 生肖
	public int zodiac;
	public int characters;
	// 是否有子女
	public int hasChild;
	public String religion;// 宗教信仰
	public String profession;
	// 毕业学校
	public String school;
	public String industry;
	public int graduationYear;
	public int incomeRange2;
	public int marriageStatus;// 婚姻状态
	// 抽烟
	public int smoking;
	/** 喝酒 */
	public String drinking;
	/** 房产状况 */
	public String houseDesc;
	/** 车产状况 */
	public String carDesc;
	/** 宠物 */
	public String pet;

	/** 家庭情况 */
	public String familyDesc;
	/** 姐妹数量 */
	public int siblingCount;
	/** 子女数量 */
	public int childrenCount;
	/** 兴趣 */
	public String hobby;
	/** 自定义标签 */
	public String[] extraTags;
	/** 病史 */
	public String medicalHistory;
	/** 标签id */
	public int[] tagIds;
	/** 爱好id */
	public int[] hobbyIds;
	/** 兴趣id */
	public int[] interestIds;
	/** 技能id */
	public int[] skillIds;
	public int verified;// 是否认证
	/** 点击数 */
	public int visits;
	/** 爱心数 */
	public int likes;
	/** 爱好类型 */
	public int hobbyType;
	/**
	 * Keeps the caller's object itself and stamps its timestamp, so the caller's instance changes
	 * too.
	 */
	public void setMatchCondition(MatchCondition matchCondition) {
		this.matchCondition = matchCondition;
		// A null argument is stored first and then throws NullPointerException here, leaving
		// matchCondition null.
		this.matchCondition.timestamp = System.currentTimeMillis();
	}

	// 好友列表
	public int[] friendIds;
	// 图片列表
	public int[] imageIds;
	public int lastActive;// 最近活跃
	public String note;
	public String birthDate;// 生日
	public String singleState;// 婚恋状态
	public int education;// 学历
	public int marriage;// 婚姻状况
	public int salary;// 月收入
	public int emotionHistory;// 有无情感经历
	public int citizenship;// 国籍
	public int nationalityId;// 国籍
	public String annualIncome;// 年收入
	public String interests;// 兴趣爱好
	public int nativePlace;// 籍贯
	public String university;// 大学
	public int mailRemind;// 邮箱提醒
	public int[] photoIds;
	public int hasPhoto;// 是否有照片
	public String extraInfo;
	public int userState;// 用户状态
	public int belief;// 信仰
	public String lastMailDate;// 最近一次发信日期 yyyy-MM-dd
	/** Kept on this device only: carried over from the previous login. */
	public String localData;
	public String cachedExtra;
	@Override
	public String toString()
	{
		// The leading "" makes userId concatenate as text, and null fields print as "null".
		// "level" and "characters" have no colon, so level 3 prints as "level3".
		return "" + userId +
		"," +
		"name:" + name +
		"," +
		"password:" + password +
		"," +
		"sex:" + sex +
		"," +
		"nickname:" + nickname +
		"," +
		"workLocation:" + workLocation +
			"," +
			"Sublocation:" + subLocation +
			"," +
			"level"
			+ level +
			"," +
			"income:" + incomeRange +
			"," +
			"bloodType:" + bloodType +
			"," +
			"house:" + house +
			"," +
			"auto:" + car +
			"," +
			"nation:" + nation +
			"," +
			"characters" +
			characters +
			"," +
			"servicetype:" + serviceType + "," +
			"matchCondition:" + matchCondition + "";
	}
}
