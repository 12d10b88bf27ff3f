package com.talbevia.aiyidian.api.vo;

import com.talbevia.aiyidian.po.AydUser;

import java.io.Serializable;

/**
 * The user's details as the user info screen shows and saves them: nickname, real name, sex
 * (1 男, 2 女) and mobile phone.
 */
public class MobileUserVo extends AydUser implements Serializable
{

}
