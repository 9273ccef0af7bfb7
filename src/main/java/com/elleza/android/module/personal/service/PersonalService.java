/*
 * Contract for the account calls behind the user endpoints: password change, paged activity
 * trends, privacy flags and feedback; CityService implements it.
 */
package com.elleza.android.module.personal.service;

import com.elleza.android.module.personal.service.model.Trends;

import java.util.List;

public abstract interface PersonalService
{
  public abstract String changePassword(String paramString1, String paramString2);

  public abstract List<Trends> getLatestTrends(int paramInt1, int paramInt2);

  public abstract boolean updatePrivacy(int paramInt1, int paramInt2, int paramInt3);

  public abstract boolean sendFeedback(String paramString);
}
