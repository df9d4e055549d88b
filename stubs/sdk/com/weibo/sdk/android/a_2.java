// Stand-in for the Weibo SDK (com.weibo.sdk.android.a_2, the access token): a token and the time
// it expires. The empty token made by the no-argument constructor is never valid.
package com.weibo.sdk.android;

public class a_2
{
	private String token = "";
	private long expiresTime;

	public a_2()
	{
	}

	// expiresIn is in seconds from now; without it the token counts as expired.
	public a_2(String token, String expiresIn)
	{
		this.token = token;
		if (expiresIn != null)
		{
			expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		}
	}

	// whether the token is set and has not expired
	public boolean a()
	{
		return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
	}

	public String b()
	{
		return token;
	}

	// expiry time in milliseconds since the epoch
	public long d()
	{
		return expiresTime;
	}
}
