/*
 * View binding that pairs a FragmentContainerView root with a content FragmentContainerView;
 * getRoot hands back the root for the host to attach.
 */
package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding
{
	public final FragmentContainerView root;
	
	public final FragmentContainerView content;
	
	public ContainerBinding(FragmentContainerView root, FragmentContainerView content)
	{
		this.root = root;
		this.content = content;
	}
	
	@Override
	public final View getRoot()
	{
		return root;
	}
}
