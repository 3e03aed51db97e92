/*
 * In-memory store for contacts, held in one ArrayList and re-sorted with ContactComparator after
 * every add. The ID, name and DN lookups scan the list in sort order and return the first exact
 * match. When nothing matches, they return a new empty PersonalContact instead of null.
 * getAllContacts hands out the live list, so callers that sort or remove through it change this
 * store directly.
 */
package com.huawei.contacts;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.utils.ContactComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 联系人存储的对象
 *
 */
public class Contacts 
{
	// 联系人信息存放集合
	private List<PersonalContact> personalContacts = null;

	public Contacts() 
	{
		personalContacts = new ArrayList<PersonalContact>();
	}

	/**
	 * 添加联系人到内存中
	 * @param contact 联系人信息
	 */
	public void add(PersonalContact contact)
	{
		if (contact == null) {
			LogSDK.i("contact:");
			return;
		}

		// The whole list is sorted after every single add; batch callers go through addContacts,
		// which sorts once.
		personalContacts.add(contact);
		// 排序
		Collections.sort(personalContacts, ContactComparator.getIns());
	}
	
	/**
	 * 批量添加联系人到内存中
	 * @param list 联系人列表信息
	 */
	public void addContacts(List<PersonalContact> list)
	{
		if (list == null) {
			LogSDK.i("list:");
			return;
		}
		
		personalContacts.addAll(list);
		// 排序
		Collections.sort(personalContacts, ContactComparator.getIns());
	}

	/**
	 * 删除内存中联系人信息
	 * @param contact 联系人信息
	 */
	public void remove(PersonalContact contact) 
	{
		// Removes every entry with the same ID. The argument and every stored ID must be non-null.
		Iterator<PersonalContact> itr = personalContacts.iterator();
		while (itr.hasNext())
		{
			PersonalContact c = itr.next();
			if (c.getContactId().equals(contact.getContactId()))
			{
				itr.remove();
			}
		}
	}

	/**
	 * 通过联系人ID获取联系人信息
	 * @param contactID 联系人ID
	 * @return 返回联系人信息
	 */
	public PersonalContact getContactByID(String contactID)
	{
		// Default result when the ID is null or nothing matches, so callers check its fields
		// rather than test for null.
		PersonalContact contact = new PersonalContact();

		if (contactID != null) {
			for (PersonalContact personalContact : personalContacts)
			{
				if (contactID.equals(personalContact.getContactId())) 
				{
					contact = personalContact;
					break;
				}
			}
		}

		return contact;
	}
	
	/**
	 * 通过联系人姓名获取联系人信息
	 * @param contactName 联系人姓名
	 * @return 返回联系人信息
	 */
	public PersonalContact getContactByName(String contactName)
	{

		PersonalContact contact = new PersonalContact();

		if (contactName != null) {

			for (PersonalContact personalContact : personalContacts) {
				// Exact, case-sensitive comparison. If names repeat, the first one in sort order
				// wins.
				if (contactName.equals(personalContact.getName())) {
					contact = personalContact;
					break;
				}
			}
		}
		return contact;

	}
	
	/**
	 * 通过联系人dn获取联系人信息
	 * 
	 * @param strContactDN 联系人dn
	 * @return 返回联系人信息
	 */
	public PersonalContact getContactByDN(String strContactDN)
	{
		PersonalContact contact = new PersonalContact();

		if (strContactDN != null) 
		{
			for (PersonalContact personalContact : personalContacts) {
				if (strContactDN.equals(personalContact.getDefinition())) {
					contact = personalContact;
					break;
				}
			}
		}
		return contact;
	}

	/**
	 * 获取联系人的总数
	 * @return 返回联系人的的个人联系人总数
	 */
	
	public int getPersonalCount()
	{

		return personalContacts.size();

	}

	/**
	 * 获取联系人信息
	 * @return 返回获取的联系人信息
	 */
	public List<PersonalContact> getAllContacts()
	{

		// The live list, not a copy.
		return personalContacts;

	}

	/**
	 * 清理内存数据
	 */
	public void clear() 
	{
		// Clears the same list object, so references already obtained from getAllContacts see it
		// empty.
		personalContacts.clear();
	}
	
}
