/*
 * Declares read access to a user list's two repeated fields, owners and members, shared by the
 * message and its builder. Each field offers the whole list, an indexed element, a count and
 * OrBuilder views.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public  interface Accounts$UserListOrBuilder
    extends MessageOrBuilder {

  List<Accounts$User> getOwnersList();
  Accounts$User getOwners(int index);
  int getOwnersCount();
  List<? extends Accounts$UserOrBuilder>
      getOwnersOrBuilderList();
  Accounts$UserOrBuilder getOwnersOrBuilder(
      int index);

  List<Accounts$User> getMembersList();
  Accounts$User getMembers(int index);
  int getMembersCount();
  List<? extends Accounts$UserOrBuilder>
      getMembersOrBuilderList();
  Accounts$UserOrBuilder getMembersOrBuilder(
      int index);
}
