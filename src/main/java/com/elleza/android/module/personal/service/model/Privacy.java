/*
 * Privacy settings held as plain int flags. CityService.updatePrivacy reads one back from the
 * server and stores it in the user info holder.
 */
package com.elleza.android.module.personal.service.model;

public class Privacy
{
  private int canBeInvite;
  private int canDisplayProfile;
  private int canDisplayTimeLine;
  private int displayMenu;
  private int id;

  /**
   * Returns the stored value inverted: 0 gives 1 and 1 gives 0, so setCanBeInvite(x) followed by
   * getCanBeInvite() yields 1 - x.
   */
  public int getCanBeInvite()
  {
    return 1 - this.canBeInvite;
  }

  public int getCanDisplayProfile() {
    return this.canDisplayProfile;
  }

  public int getCanDisplayTimeLine() {
    return this.canDisplayTimeLine;
  }

  public int getDisplayMenu() {
    return this.displayMenu;
  }

  public int getId() {
    return this.id;
  }

  public void setCanBeInvite(int paramInt) {
    this.canBeInvite = paramInt;
  }

  public void setCanDisplayProfile(int paramInt) {
    this.canDisplayProfile = paramInt;
  }

  public void setCanDisplayTimeLine(int paramInt) {
    this.canDisplayTimeLine = paramInt;
  }

  public void setDisplayMenu(int paramInt) {
    this.displayMenu = paramInt;
  }

  public void setId(int paramInt) {
    this.id = paramInt;
  }
}
